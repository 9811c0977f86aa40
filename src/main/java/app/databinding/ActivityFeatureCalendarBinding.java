/*
 * Data binding for the feature calendar screen layout. The static tables tell mapBindings which
 * view goes into each slot of a seven-element array, and the private constructor hands those slots
 * to the base class. The dirty-flag methods also drive the included toolbar binding, because this
 * layout binds no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

/**
 * Binds activity_feature_calendar: the drawer with the list, the footer tabs and the included
 * toolbar.
 */
public class ActivityFeatureCalendarBinding extends MainLayoutBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the drawer root, slot 1 the toolbar container, slot 2 the toolbar binding and
        // slots 3 to 6 the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // the toolbar layout is included into the view at index 1 and bound at index 2
        sIncludes.setIncludes(1, new String[] {"view_toolbar_main"}, new int[] {2}, new int[] {R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.footerTab, 4);
        sViewsWithIds.put(R.id.navigationView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    private final android.widget.RelativeLayout toolbarContainer;
    /**
     * -1 has every bit set, so the binding counts as dirty until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeatureCalendarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFeatureCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.taltebex.widget.FooterTabView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.navigation.NavigationView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (ToolbarBinding) bindings[2]
            );
        // Clears the tag that mapBindings used to find the root view.
        this.drawerLayout.setTag(null);
        this.toolbarContainer = (android.widget.RelativeLayout) bindings[1];
        this.toolbarContainer.setTag(null);
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Invalidates the toolbar too, so both bindings report pending work until the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports clean only when neither this binding nor the toolbar has work pending.
        return toolbar.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // There is nothing of its own to evaluate, so only the toolbar's pending bindings run.
        executeBindingsOn(toolbar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }
}
