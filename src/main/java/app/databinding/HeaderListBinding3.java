/*
 * Binds a list with a header: a LinearLayout root holding a header container, a title and a
 * RecyclerView, mapped into a four-slot array and passed to RecyclerBaseBinding. The only state is
 * a dirty flag: invalidateAll sets it to 0x2, executeBindings clears it and hasPendingBindings
 * reads it. No data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public class HeaderListBinding3 extends RecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    // views
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public HeaderListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes container, list and title in that order, so slots 1, 3 and 2 are
        // passed in that sequence rather than by id number.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The superclass is told there are 0 local fields to observe, so this always returns false.
     */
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
