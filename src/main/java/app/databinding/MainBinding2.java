/*
 * Data binding for a drawer screen whose root DrawerLayout holds a content container, built on
 * BaseMainDrawerBinding. The content container includes a view_toolbar_main toolbar, and the
 * screen also has a ViewPager, a TabLayout, a FooterTabView, a setting container and a
 * NavigationView. mapBindings fills eight slots, with the toolbar's own binding in slot 2, and the
 * constructor hands the views to the superclass in its argument order. The toolbar is the one
 * observed field: its changes set bit 1 of dirtyFlags, and invalidation, rebinding and pending
 * checks all pass through to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.taltebex.android.R;
import com.taltebex.widget.FooterTabView;

public class MainBinding2 extends BaseMainDrawerBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    // Non-zero while bindings are pending
    private long dirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        INCLUDES = includedLayouts;
        // The include sits in the view at slot 1, which is passed to the superclass as its second
        // RelativeLayout argument.
        includedLayouts.setIncludes(1, new String[]{"view_toolbar_main"}, new int[]{2}, new int[]{R.layout.view_toolbar_main});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.viewPager, 3);
        VIEWS_WITH_IDS.put(R.id.pagerTabStrip, 4);
        VIEWS_WITH_IDS.put(R.id.footeTab, 5);
        VIEWS_WITH_IDS.put(R.id.settingContainer, 6);
        VIEWS_WITH_IDS.put(R.id.navigationView, 7);
    }

    public MainBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private MainBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[0] is the root and goes in as the DrawerLayout, so there is no separate root
        // field here; the count 1 reserves local field 0 for the toolbar.
        super(bindingComponent, view, 1, (DrawerLayout) bindings[0], (FooterTabView) bindings[5], (NavigationView) bindings[7], (TabLayout) bindings[4], (RelativeLayout) bindings[6], (RelativeLayout) bindings[1], (ToolbarBinding) bindings[2], (ViewPager) bindings[3]);
        this.dirtyFlags = -1;
        this.drawerLayout.setTag(null);
        this.contentContainer.setTag(null);
        // Makes this binding the toolbar's containing binding, so a rebind the toolbar requests
        // goes through this one.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    // Marks the included toolbar as changed
    private boolean onChangeToolbar(ToolbarBinding toolbarBinding, int i) {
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
        return onChangeToolbar((ToolbarBinding) obj, i2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The toolbar is executed after this binding's flags are cleared, so both finish in one
        // pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The lock is dropped before asking the toolbar, so a clean parent still reports true
        // while the toolbar has pending work.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidating the toolbar before requestRebind lets the single scheduled pass refresh
        // both bindings.
        this.toolbar.invalidateAll();
        requestRebind();
    }
}
