/*
 * Concrete data binding for a drawer screen: a DrawerLayout root whose content container holds an
 * included toolbar, a swipe refresh layout with a list, a footer tab view and a navigation view.
 * Its only observed field is the toolbar binding, whose change events set a dirty bit here.
 * hasPendingBindings reports this binding's flags or the toolbar's pending state, and
 * invalidateAll resets both. executeBindings clears the flags before running the toolbar's
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.taltebex.android.R;
import com.taltebex.widget.FooterTabView;

public class MainDrawerBinding2 extends MainDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 root drawer, 1 content container with the toolbar include at 2, then 3
        // refresh layout, 4 list, 5 footer tab and 6 navigation view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"view_toolbar_main"}, new int[]{2}, new int[]{R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.footeTab, 5);
        sViewsWithIds.put(R.id.navigationView, 6);
    }

    public MainDrawerBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int bindingLocalId) {
        if (index != 0) {
            return false;
        }
        return onToolbarChanged((ToolbarBinding) obj, bindingLocalId);
    }

    private boolean onToolbarChanged(ToolbarBinding toolbarBinding, int bindingLocalId) {
        // Only change id 0 marks this binding dirty; other ids return false and leave the flags
        // untouched.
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
        // The toolbar's pending bindings run after this binding's flags are cleared, so a nested
        // change is applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is asked outside this binding's lock, after the own-flag check has failed.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    private MainDrawerBinding2(DataBindingComponent component, View view, Object[] objects) {
        // The root drawer at slot 0 becomes drawerLayout in the superclass, so this class keeps no
        // separate root field.
        super(component, view, 1, (DrawerLayout) objects[0], (FooterTabView) objects[5], (RecyclerView) objects[4], (NavigationView) objects[6], (SwipeRefreshLayout) objects[3], (RelativeLayout) objects[1], (ToolbarBinding) objects[2]);
        this.drawerLayout.setTag(null);
        this.contentContainer.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }
}
