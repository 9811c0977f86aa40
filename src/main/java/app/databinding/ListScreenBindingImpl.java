/*
 * Binds a list screen layout that includes a toolbar layout. mapBindings fills a six-slot array in
 * which slot 1 is the container that holds the include and slot 2 is the toolbar's own binding.
 * The constructor links that toolbar binding to this one. From then on, invalidation, the pending
 * check and execution all pass from this binding down to the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public class ListScreenBindingImpl extends ListScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, the container, the included toolbar binding and the three ID-mapped
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // the toolbar layout is included into the view at index 1 and bound at index 2
        String[] includedLayouts = {"view_toolbar_main"};
        int[] includedIds = {2};
        sIncludes.setIncludes(1, includedLayouts, includedIds, new int[]{R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        // IDs map to slots 3 to 5, after the slots used by the root, the container and the
        // include.
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.dateListView, 5);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ToolbarBinding toolbar;
    private long mDirtyFlags = -1L;

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so toolbar changes are never observed. The toolbar is still refreshed
        // through executeBindings, hasPendingBindings and invalidateAll.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        // Slot 0 holds the root RelativeLayout; its tag is cleared once mapBindings has located
        // it.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        toolbar = (ToolbarBinding) bindings[2];
        // Makes the toolbar's rebind requests go through this binding instead of being scheduled
        // by the toolbar itself.
        setContainedBinding(toolbar);
        // container carries a binding tag because it holds the include, so that tag is cleared
        // too.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's flags are cleared, so one pass
        // updates both.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; pending work inside the toolbar
        // still counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Because the toolbar is contained, its own rebind request is forwarded to this binding,
        // and requestRebind then schedules a single pass for both.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
