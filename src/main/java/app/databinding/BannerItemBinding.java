/*
 * Binds a banner list item whose root is a RelativeLayout, handing four child views to the
 * BannerImageBinding constructor. The public constructor lets ViewDataBinding.mapBindings walk the
 * view tree into a five-slot array. Slot 0 is the root and slots 1 to 4 come from the id table;
 * the private constructor then casts each slot to its view type. No expressions are bound.
 * invalidateAll sets a dirty flag, executeBindings clears it, and hasPendingBindings only reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;
import com.taltebex.widget.BannerImageView;

public class BannerItemBinding extends BannerImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number here indexes the array returned by mapBindings, so every number must stay
     * below the count of 5 passed to it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.taltebex.android.R.id.buttonContainer, 2);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 3);
        sViewsWithIds.put(com.taltebex.android.R.id.forward, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    public BannerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes container, forward, image and title in that order, so slots 2, 4, 1
        // and 3 are passed in that sequence rather than by id number.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[4]
            , (BannerImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
