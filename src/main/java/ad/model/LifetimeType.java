/*
 * Two lifetime modes with codes 1 and 2; fromCode returns the constant with the matching public
 * code or throws AdException carrying the unknown code.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 광고의 유효 기간을 정하는 방식.
 */
public enum LifetimeType {
    INSTRUCTURED_BY_SERVER(1),
    UNTIL_IMPRESSION(2),
    ;

    public final int code;

    LifetimeType(int code) {
        this.code = code;
    }

    public static LifetimeType fromCode(int code) throws AdException {
        for (LifetimeType lifetimeType : LifetimeType.values()) {
            if (lifetimeType.code == code) {
                return lifetimeType;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_LIFETIME_TYPE, code);
    }
}
