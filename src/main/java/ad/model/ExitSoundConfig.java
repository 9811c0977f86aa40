/*
 * Like the entry sound setting but with a fourth option, code 3, for continuing the playback state
 * from outside full screen; fromCode maps 0 to 3 and throws AdException carrying any other code.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 전체화면 해제 시의 소리 설정
 */
public enum ExitSoundConfig {

    CONTINUE_BEFORE_EXIT_FULL_SCREEN(0),
    ENABLE(1),
    DISABLE(2),
    CONTINUE_PREVIOUS_PLAYING_IN_NON_FULL_SCREEN(3);

    final int code;

    ExitSoundConfig(int code) {
        this.code = code;
    }

    public static ExitSoundConfig fromCode(int code) throws AdException {
        for (ExitSoundConfig exitSoundConfig : ExitSoundConfig.values()) {
            if (exitSoundConfig.code == code) {
                return exitSoundConfig;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_EXIT_SOUND_CONFIG, code);
    }
}
