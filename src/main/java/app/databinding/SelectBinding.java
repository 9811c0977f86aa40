/*
 * Binds a small layout that embeds the main toolbar layout. mapBindings fills six slots, the cast
 * views are handed to BaseToolbarBinding, and the toolbar's binding is linked as a child. Dirty
 * flags set by invalidateAll or by a toolbar change are cleared in executeBindings, which then
 * forwards to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SelectBinding extends BaseToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"view_toolbar_main"}
                , new int[]{2}
                , new int[]{com.taltebex.android.R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are filled by id. Slot 0, the root, and slot 1, the view holding the
        // include, are found by tag, and slot 2 is the toolbar's binding.
        sViewsWithIds.put(com.taltebex.android.R.id.selectContainer, 3);
        sViewsWithIds.put(com.taltebex.android.R.id.selectButtonContainer, 4);
        sViewsWithIds.put(com.taltebex.android.R.id.selectButton, 5);
    }


    public SelectBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order maps ids to differently named fields. topContainer gets selectButton
        // (slot 5), middleContainer gets selectButtonContainer (slot 4), bottomContainer gets
        // selectContainer (slot 3), and bannerContainer gets the include host (slot 1).
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (ToolbarBinding) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // bannerContainer is slot 1, a view located by tag, so its tag is cleared here just like
        // the root's.
        this.bannerContainer.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar bind also counts, because only this binding's executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 sits above the 0x1 bit used for toolbar changes, so the two causes stay
            // distinguishable.
            mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int _lastConsumedId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((ToolbarBinding) object, _lastConsumedId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // Only field id 0 sets the 0x1 bit and returns true to ask for a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
