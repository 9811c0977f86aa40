/*
 * Data binding for a layout with a container, thumbnail, rank image and text, favorite button,
 * name, official icon and title, built on ArticleCardBinding. mapBindings collects the root and
 * eight id'd views into nine slots. The private constructor passes them to the superclass in its
 * own argument order. Nothing is observed, so the dirty flag only tracks whether invalidateAll has
 * asked for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;

public class RankingItemBinding extends ArticleCardBinding {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    // Non-zero while bindings are pending
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.container, 1);
        VIEWS_WITH_IDS.put(R.id.thumbnail, 2);
        VIEWS_WITH_IDS.put(R.id.rankImage, 3);
        VIEWS_WITH_IDS.put(R.id.rankText, 4);
        VIEWS_WITH_IDS.put(R.id.favoriteButton, 5);
        VIEWS_WITH_IDS.put(R.id.name, 6);
        VIEWS_WITH_IDS.put(R.id.officialIcon, 7);
        VIEWS_WITH_IDS.put(com.taltebex.android.R.id.title, 8);
    }

    public RankingItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private RankingItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order is slots 1, 5, 6, 7, 3, 4, 2, 8: container, favorite button, name,
        // official icon, rank image, rank text, thumbnail, title. Slot 1 is cast to LinearLayout,
        // while the root in slot 0 is a RelativeLayout.
        super(bindingComponent, view, 0, (LinearLayout) bindings[1], (ImageView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[3], (TextView) bindings[4], (SimpleDraweeView) bindings[2], (TextView) bindings[8]);
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since there are no expressions to evaluate; after this,
            // hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
