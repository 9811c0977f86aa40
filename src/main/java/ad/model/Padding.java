/*
 * Optional visibility flag with left and right insets; all may be null.
 */
package ad.model;

import androidx.annotation.Nullable;

public final class Padding {
    @Nullable
    public Boolean visible;

    public Integer left;
    public Integer right;
}
