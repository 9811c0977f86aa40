package ad.model;

/**
 * 전체화면 해제 시의 소리 설정 객체
 */
public final class ExitSoundSpec {

    /**
     * Left null unless assigned. There is no default config.
     */
    public ExitSoundConfig config;
}
