/*
 * Maps code 1 to TEXT and 2 to IMAGE; fromCode walks values() for a matching code and throws
 * AdException holding the rejected code when none matches.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 요소 객체의 종류를 나타내는 타입.
 */
public enum ElementObjectType {
    TEXT(1),
    IMAGE(2);

    final int code;

    ElementObjectType(int code) {
        this.code = code;
    }

    public static ElementObjectType fromCode(int code) throws AdException {
        for (ElementObjectType elementObjectType : ElementObjectType.values()) {
            if (elementObjectType.code == code) {
                return elementObjectType;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_ELEMENT_OBJECT_TYPE, code);
    }
}
