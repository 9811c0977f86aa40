/*
 * Concrete data binding for a layout whose LinearLayout root holds a header container with a title
 * and a RecyclerView list. It has no variables and no observed fields, so onFieldChange always
 * returns false and executeBindings only clears the dirty flags. In effect it maps views and
 * tracks whether a rebind is pending.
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

public class HeaderListBinding4 extends RecyclerHeaderBinding {

    /**
     * There are no included layouts, so mapBindings uses only sViewsWithIds: header container to
     * slot 1, title to 2 and list to 3. Slot 0 is the root, which gives an array size of 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The flags start with every bit set, so the binding reports pending work before the first
     * pass; invalidateAll in the constructor then sets them to 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }

    public HeaderListBinding4(DataBindingComponent component, View view) {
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private HeaderListBinding4(DataBindingComponent component, View view, Object[] objects) {
        // The header from slot 1 is passed first, then the list from slot 3, then the title from
        // slot 2, following the superclass constructor's parameter order.
        super(component, view, 0, (RelativeLayout) objects[1], (RecyclerView) objects[3], (TextView) objects[2]);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
