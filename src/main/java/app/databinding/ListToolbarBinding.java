/*
 * Binds a layout that holds a list and an included toolbar, exposing the list and its container
 * through RecyclerContainerBinding. mapBindings places the include's ToolbarBinding in slot 2, and
 * the constructor registers it as a contained binding. invalidateAll, hasPendingBindings and
 * executeBindings each also act on that toolbar binding, so the two are refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class ListToolbarBinding extends RecyclerContainerBinding  {

    /**
     * Four slots: root 0, container 1 (which holds the include), toolbar binding 2 and list 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the view in slot 1 contains one toolbar include, whose binding is stored
        // in slot 2.
        sIncludes.setIncludes(1, new String[] {"view_toolbar_main"}, new int[] {2}, new int[] {com.taltebex.android.R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ToolbarBinding toolbarBinding;

    private long mDirtyFlags = -1L;

    public ListToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.toolbarBinding);
        // Clears the container's lookup tag, as is done for the root.
        this.container.setTag(null);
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
        // Runs any pending toolbar bindings right after this pass, so the included views are
        // current whenever this binding is.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here too, even when this binding's own flags are
        // clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes a full refresh cover the included toolbar.
        toolbarBinding.invalidateAll();

        requestRebind();
    }
}
