/*
 * Nine screen anchors plus NONE, coded 0 to 9; the codes do not follow grid order, since TOP_RIGHT
 * is 2 while TOP_CENTER is 5. fromCode accepts exactly 0 to 9 and throws AdException with the code
 * for anything else.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 요소를 표시할 위치를 정하는 타입.
 */
public enum ElementPosition {
    NONE(0),
    TOP_LEFT(1),
    TOP_RIGHT(2),
    BOTTOM_LEFT(3),
    BOTTOM_RIGHT(4),
    TOP_CENTER(5),
    MIDDLE_LEFT(6),
    MIDDLE_CENTER(7),
    MIDDLE_RIGHT(8),
    BOTTOM_CENTER(9),
    ;

    final int code;

    ElementPosition(int code) {
        this.code = code;
    }

    public static ElementPosition fromCode(int code) throws AdException {
        for (ElementPosition elementPosition : ElementPosition.values()) {
            if (elementPosition.code == code) {
                return elementPosition;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_ELEMENT_POSITION, code);
    }
}
