/*
 * Data binding for a RelativeLayout root with a thumbnail SimpleDraweeView and an ImageView for
 * the current theme, built on AvatarBinding. mapBindings fills three slots: root, thumbnail and
 * current theme. The constructor passes the last two to the superclass in reverse order. Without
 * observed fields or expressions, the class only records whether a rebind has been requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;

public class ThumbnailThemeBinding extends AvatarBinding {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    // Non-zero while bindings are pending
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.thumbnail, 1);
        VIEWS_WITH_IDS.put(R.id.currentTheme, 2);
    }

    public ThumbnailThemeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ThumbnailThemeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2, the ImageView, comes before slot 1, the SimpleDraweeView, to match the
        // superclass's parameter order.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (SimpleDraweeView) bindings[1]);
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
            // 2 is the invalidate-all bit; requestRebind then schedules executeBindings, which
            // clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
