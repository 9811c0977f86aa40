/*
 * Binds a layout that is only a RelativeLayout root, with no IDs, includes or variables. The
 * constructor takes the root from a one-slot array, clears its tag, stores this binding on it and
 * schedules a first rebind. After that, mDirtyFlags is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each under this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RootLayoutBindingImpl extends BasePlainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by ID, so mapBindings receives a null table and fills only the root
        // slot.
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The call to invalidateAll() in the constructor replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public RootLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot is enough, because index 0 holds the root and nothing else is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RootLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root must be a RelativeLayout for this cast to succeed.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the superclass, so no notification ever marks this
        // binding dirty.
        return false;
    }
}
