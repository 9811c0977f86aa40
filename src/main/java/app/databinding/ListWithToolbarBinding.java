/*
 * Data binding for a RelativeLayout screen holding a RecyclerView and a toolbar container that
 * includes the view_toolbar_main layout, built on ToolbarListBinding. mapBindings fills four slots
 * and places the included layout's own binding in slot 2. The constructor makes this binding the
 * toolbar's container. Rebinding, invalidation and pending checks all pass through to the toolbar
 * binding, so the parent and the include are refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public class ListWithToolbarBinding extends ToolbarListBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    // Non-zero while bindings are pending
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        INCLUDES = includedLayouts;
        // Tells mapBindings that the view in slot 1 contains an include whose binding goes into
        // slot 2; the array length of 4 covers the root, the container, the toolbar and the list.
        includedLayouts.setIncludes(1, new String[]{"view_toolbar_main"}, new int[]{2}, new int[]{R.layout.view_toolbar_main});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.listView, 3);
    }

    public ListWithToolbarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListWithToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 gives the base class one local field slot, which onFieldChange treats as the
        // toolbar at id 0.
        super(bindingComponent, view, 1, (RecyclerView) bindings[3], (RelativeLayout) bindings[1], (ToolbarBinding) bindings[2]);
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        this.toolbarContainer.setTag(null);
        // Makes this binding the toolbar's container, so a rebind the toolbar requests is run
        // through this binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(view);
        invalidateAll();
    }

    // Marks the included toolbar as changed
    private boolean onChangeToolbarLayout(ToolbarBinding toolbarBinding, int i) {
        // Only property id 0, which data binding uses for a change to all properties, sets bit 1;
        // any other id is ignored here.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeToolbarLayout((ToolbarBinding) obj, i2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, after this binding's flags are cleared, so the
        // include is updated in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the toolbar is asked, so a clean parent still reports
        // pending work if the toolbar has any.
        return this.toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }
}
