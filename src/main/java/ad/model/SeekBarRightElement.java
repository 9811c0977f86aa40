/*
 * Controls allowed on the right side of the seek bar, with codes 1 and 2, matching the left-side
 * enum.
 */
package ad.model;

import androidx.annotation.NonNull;
import com.five_corp.ad.internal.exception.AdException;
import ad.error.AudioErrorCode;

public enum SeekBarRightElement {
    PAUSE_RESUME(1),
    TOGGLE_SOUND(2),
    ;

    final int code;

    SeekBarRightElement(final int code) {
        this.code = code;
    }

    @NonNull
    public static SeekBarRightElement fromCode(final int code) throws AdException {
        // Any code other than 1 or 2 throws AdException; its error code is the right-element one,
        // so the failing side can be told apart.
        for (final SeekBarRightElement cand : SeekBarRightElement.values()) {
            if (cand.code == code) {
                return cand;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_SEEK_BAR_RIGHT_ELEMENT_TYPE, code);
    }
}
