/*
 * Seek bar settings: enabled flag, visibility, the controls on each side, a display range and a
 * title. Both control lists start as empty lists.
 */
package ad.model;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

public final class SeekBarConfig {
    @Nullable
    public Boolean enabled = false;

    @Nullable
    public Boolean visible;

    @Nullable
    public List<SeekBarLeftElement> leftElements = new ArrayList<>();

    @Nullable
    public List<SeekBarRightElement> rightElements = new ArrayList<>();

    @Nullable
    public ElementDisplayType range;

    @Nullable
    public String title;
}
