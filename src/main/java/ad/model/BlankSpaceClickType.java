/*
 * Lists the actions a click on blank space can trigger, with integer codes 0 to 3. fromCode turns
 * a wire code into a constant.
 */
package ad.model;

import androidx.annotation.NonNull;
import com.five_corp.ad.internal.exception.AdException;
import ad.error.AudioErrorCode;

public enum BlankSpaceClickType {
    NONE(0),
    PAUSE_RESUME(1),
    REDIRECT(2),
    DISPLAY_ELEMENTS(3),
    ;

    final int code;

    BlankSpaceClickType(final int code) {
        this.code = code;
    }

    @NonNull
    public static BlankSpaceClickType fromCode(final int code) throws AdException {
        // Linear scan; any code outside 0 to 3 throws AdException carrying the code.
        for (final BlankSpaceClickType cand : BlankSpaceClickType.values()) {
            if (cand.code == code) {
                return cand;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_BLANK_SPACE_CLICK_TYPE, code);
    }
}
