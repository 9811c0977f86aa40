/*
 * Concrete data binding for a layout whose header holds an included toolbar, together with a
 * container and a footer tab view. The constructor maps the inflated tree into an array, passes
 * its entries to FooterTabBinding and registers the toolbar as a contained binding. Toolbar
 * changes reported through onFieldChange mark this binding dirty, and hasPendingBindings also asks
 * the toolbar. executeBindings clears the flags and then runs the toolbar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;
import com.taltebex.widget.FooterTabView;

public class ContainerFooterBinding extends FooterTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        // The mapped array has five slots: 0 root, 1 header, 2 the toolbar binding included inside
        // slot 1, 3 container and 4 footer tab. These match the indices the private constructor
        // reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"view_toolbar_main"}, new int[]{2}, new int[]{R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.footeTab, 4);
    }

    public ContainerFooterBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int bindingLocalId) {
        // Field index 0, the toolbar binding, is the only observed field, matching the local field
        // count of 1 passed to super; any other index is ignored.
        if (index != 0) {
            return false;
        }
        return onToolbarBinding((ToolbarBinding) obj, bindingLocalId);
    }

    private boolean onToolbarBinding(ToolbarBinding toolbarBinding, int bindingLocalId) {
        // Only change id 0 sets bit 1. Any other id from the toolbar returns false, so no rebind
        // is scheduled for it.
        if (bindingLocalId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    private ContainerFooterBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 1, (RelativeLayout) objects[3], (FooterTabView) objects[4], (RelativeLayout) objects[1], (ToolbarBinding) objects[2]);
        this.rootLayout = (RelativeLayout) objects[0];
        // The root and header tags are cleared once mapBindings has used them to locate views;
        // setRootTag then marks the root with this binding.
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(view);
        invalidateAll();
    }
}
