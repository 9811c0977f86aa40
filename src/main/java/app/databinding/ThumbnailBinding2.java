/*
 * Passes the FitWidthSquareImageView with id thumbnail to ImageViewBinding and keeps the
 * RelativeLayout root in rootLayout. mapBindings fills two slots, the root at 0 and the thumbnail
 * at 1. Nothing is bound, so a pass only clears the dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;
import com.taltebex.widget.FitWidthSquareImageView;

public class ThumbnailBinding2 extends ImageViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
    }

    // views
    private final RelativeLayout rootLayout;

    /**
     * -1 reports a pass as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ThumbnailBinding2(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ThumbnailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast fails with a ClassCastException if the thumbnail view in the layout has a
        // different type.
        super(bindingComponent, root, 0
                , (FitWidthSquareImageView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 0x2 differs from the 0x1 used by most bindings here, but
            // hasPendingBindings only tests for nonzero and executeBindings clears all bits, so it
            // has no other effect in this class.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
