/*
 * Maps CTA button behaviours to integer codes 1 to 3; fromCode scans the values in order and
 * throws AdException carrying the code for any other number, such as 0.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * CTA 버튼의 동작을 정하는 타입.
 */
public enum CtaButtonType {
    EXIT_FULL_SCREEN(1),
    REDIRECT(2),
    REPLAY(3),
    ;

    final int code;

    CtaButtonType(int code) {
        this.code = code;
    }

    public static CtaButtonType fromCode(int code) throws AdException {
        for (CtaButtonType ctaButtonType : CtaButtonType.values()) {
            if (ctaButtonType.code == code) {
                return ctaButtonType;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_CTA_BUTTON_TYPE, code);
    }
}
