/*
 * Codes 1 and 2 select always-visible or tap-revealed display; fromCode returns the constant whose
 * code matches and otherwise throws AdException with the unknown code, for example 0 or 3.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 요소를 항상 표시하는지 탭할 때 표시하는지를 결정하는 타입.
 */
public enum ElementDisplayType {

    ALWAYS(1),
    ON_TAP(2);

    final int code;

    ElementDisplayType(int code) {
        this.code = code;
    }

    public static ElementDisplayType fromCode(int code) throws AdException {
        for (ElementDisplayType elementDisplayType : ElementDisplayType.values()) {
            if (elementDisplayType.code == code) {
                return elementDisplayType;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_ELEMENT_DISPLAY_TYPE, code);
    }
}
