/*
 * Maps a RelativeLayout root, a toolbar container, an included toolbar binding and four area
 * layouts into a seven-slot array. It passes the area and toolbar slots to SectionHeaderBinding
 * and keeps the root and container itself. One dirty flag plus the superclass's sectionList
 * binding decide whether a rebind is pending, and each rebind only forwards to that contained
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

/**
 * Binds activity_delete_collection_setting: four areas and the included toolbar.
 */
public class SelectToolbarBindingImpl extends SectionHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots are 0 root, 1 toolbar container, 2 included toolbar, 3 bottom, 4 center, 5 left
        // and 6 right; the size 7 must equal the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // the toolbar layout is included into the view at index 1 and bound at index 2
        sIncludes.setIncludes(1, new String[] {"view_toolbar_main"}, new int[] {2}, new int[] {R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.centerLayout, 4);
        sViewsWithIds.put(R.id.leftLayout, 5);
        sViewsWithIds.put(R.id.rightLayout, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.RelativeLayout toolbarContainer;
    /**
     * -1 sets every bit, so a new binding counts as dirty.
     */
    private long mDirtyFlags = -1L;

    public SelectToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelectToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order, so left (5) comes
        // before center (4).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (ToolbarBinding) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarContainer = (android.widget.RelativeLayout) bindings[1];
        this.toolbarContainer.setTag(null);
        setContainedBinding(this.sectionList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Invalidation cascades, so the contained binding also rebinds.
        sectionList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the contained one still has any.
        return sectionList.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(sectionList);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero observed local fields, so no field change ever triggers a rebind.
        return false;
    }
}
