/*
 * Concrete binding for the main drawer screen. The DrawerLayout root holds a container that
 * includes the toolbar, plus a refresh layout, list, progress bar, footer tab and navigation view
 * found by id. Eight slots are mapped and cast into the parent's fields, and the toolbar becomes a
 * contained child binding observed as local field 0. Invalidation, pending checks and binding
 * execution all cascade into the toolbar, while the screen itself binds no values and only clears
 * its own flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class MainScreenBinding2 extends DrawerMainBinding {

    /**
     * Eight slots: 0 is the drawer root, 1 is the container carrying the include, 2 is the toolbar
     * binding, and 3 to 7 are the views mapped by id below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        includes.setIncludes(1, new String[] {"view_toolbar_main"}, new int[] {2}, new int[] {R.layout.view_toolbar_main});

        viewIdMap.put(R.id.refresh, 3);
        viewIdMap.put(R.id.listView, 4);
        viewIdMap.put(R.id.progress, 5);
        viewIdMap.put(R.id.footeTab, 6);
        viewIdMap.put(R.id.navigationView, 7);
    }
    private long mDirtyFlags = -1L;

    public MainScreenBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private MainScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.taltebex.widget.FooterTabView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (ToolbarBinding) bindings[2]
            );
        // The drawer root is itself slot 0, so there is no separate rootLayout field, and its tag
        // is cleared here instead.
        this.drawerLayout.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is 0, and returns true so a rebind is scheduled; any other
     * field id leaves the flags alone and returns false.
     */
    private boolean onToolbarChanged(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
