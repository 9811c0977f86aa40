/*
 * Concrete data binding for an item layout with a RelativeLayout root holding a LinearLayout
 * container and a name TextView. It has no variables or observed fields, so onFieldChange returns
 * false and executeBindings only resets the dirty flag. invalidateAll sets the flag to 2 and
 * requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class NameItemBinding extends LinearTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // With the root at slot 0, the container at 1 and the name at 2, mapBindings is asked for
        // an array of 3.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.name, 2);
    }

    public NameItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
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

    private NameItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slot 1 and then slot 2 are handed to LinearTextBinding, while the root stays in this
        // class's own field.
        super(component, view, 0, (LinearLayout) objects[1], (TextView) objects[2]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
