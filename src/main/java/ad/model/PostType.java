/*
 * Post-movie action types with fixed integer codes. fromCode turns a wire code back into a
 * constant and throws AdException when nothing matches.
 */
package ad.model;

import androidx.annotation.NonNull;
import com.five_corp.ad.internal.exception.AdException;
import ad.error.AudioErrorCode;

public enum PostType {
    /**
     * Codes are 1, 2, 3 and 5 with no 4, so fromCode(4) throws, just like 0 or any negative code.
     */
    CALL_TO_ACTION(1),
    EXIT_FULL_SCREEN(2),
    REPLAY(3),
    CUSTOM_LAYOUT(5),
    ;

    final int code;

    PostType(final int code) {
        this.code = code;
    }

    @NonNull
    public static PostType fromCode(final int code) throws AdException {
        for (final PostType cand : PostType.values()) {
            if (cand.code == code) {
                return cand;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_POST_TYPE, code);
    }
}
