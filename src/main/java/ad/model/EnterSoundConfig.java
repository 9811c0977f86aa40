/*
 * Codes 0 to 2 choose whether sound on entering full screen keeps its prior state, turns on or
 * turns off; fromCode throws AdException with any other code.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 전체화면 진입 시의 소리 설정
 */
public enum EnterSoundConfig {

    CONTINUE_BEFORE_ENTER_FULL_SCREEN(0),
    ENABLE(1),
    DISABLE(2);

    final int code;

    EnterSoundConfig(int code) {
        this.code = code;
    }

    public static EnterSoundConfig fromCode(int code) throws AdException {
        for (EnterSoundConfig enterSoundConfig : EnterSoundConfig.values()) {
            if (enterSoundConfig.code == code) {
                return enterSoundConfig;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_ENTER_SOUND_CONFIG, code);
    }
}
