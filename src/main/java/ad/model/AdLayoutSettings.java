/*
 * Groups optional layout pieces for an ad: a placement, a display range, two label asset sets and
 * post-movie bounds. All of them start as null.
 */
package ad.model;

import androidx.annotation.Nullable;

public final class AdLayoutSettings {

    @Nullable
    public Placement position;

    @Nullable
    public ElementDisplayType range;

    @Nullable
    public ElementAssets altLabels;

    @Nullable
    public Bounds postMovie;

    @Nullable
    public ElementAssets labels;
}
