/*
 * Concrete data binding for a layout with a RelativeLayout root and three RecyclerViews for
 * banner, tag and pickup lists. It observes nothing, so its only state is the dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public class HomeListsBinding extends ThreeRecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        // Slot 0 is the root; the ids map the banner list to 1, the tag list to 2 and the pickup
        // list to 3, so mapBindings fills an array of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerList, 1);
        sViewsWithIds.put(R.id.tagList, 2);
        sViewsWithIds.put(R.id.pickupList, 3);
    }

    public HomeListsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int bindingLocalId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private HomeListsBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (RecyclerView) objects[1], (RecyclerView) objects[3], (RecyclerView) objects[2]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
