/*
 * Defines codes 0 to 2 for when an impression counts; unlike its sibling enums, fromCode uses a
 * switch and throws org.json's JSONException, not AdException, for unknown codes.
 */
package ad.model;

import org.json.JSONException;

/**
 * impression 카운트 시점을 정의한다.
 */
public enum ImpressionType {
    NONE(0),
    START(1),
    VIEW_THROUGH(2);

    public final int code;

    ImpressionType(int code) {
        this.code = code;
    }

    public static ImpressionType fromCode(int code) throws JSONException {
        switch (code) {
            case 1:
                return START;
            case 2:
                return VIEW_THROUGH;
            case 0:
                return NONE;
            default:
                throw new JSONException("Unsupported type: " + code);
        }
    }
}
