/*
 * Binds a drawer layout whose root is a drawer container holding one navigation view, and it
 * tracks no variables or observable fields. The public constructor has the library walk the
 * inflated tree into a two-slot array. The private constructor hands slots 0 and 1 to the base
 * class, then tags the root and schedules a first pass. Every pass here only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class DrawerNavigationBinding extends NavigationDrawerBaseBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the navigation view's id is mapped to slot 1.
        sViewsWithIds.put(R.id.navigationView, 1);
    }

    public DrawerNavigationBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers the root in slot 0 plus the highest mapped index, 1; a mapped index at or
        // above the size would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DrawerNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[1]
            );
        // Drops the tag left on the drawer view once mapBindings has located it.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
