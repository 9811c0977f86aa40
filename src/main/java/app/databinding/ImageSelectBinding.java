/*
 * Concrete data binding for an image selection screen: a header with an included toolbar, plus a
 * preview image, progress bar, RecyclerView and a select button in its container. The toolbar is
 * the only observed field; its change events set a dirty bit here, and its own pending state
 * counts toward hasPendingBindings. Rebinding clears this binding's flags and then executes the
 * toolbar's bindings, since there are no variables of its own to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public class ImageSelectBinding extends ProgressListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        // Eight slots: 0 root, 1 header, with the toolbar include placed at 2, then 3 preview
        // image, 4 progress, 5 list, 6 button container and 7 button.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"view_toolbar_main"}, new int[]{2}, new int[]{R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewImage, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.selectButtonContainer, 6);
        sViewsWithIds.put(R.id.selectButton, 7);
    }

    public ImageSelectBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int bindingLocalId) {
        if (index != 0) {
            return false;
        }
        return onToolbarChanged((ToolbarBinding) obj, bindingLocalId);
    }

    private boolean onToolbarChanged(ToolbarBinding toolbarBinding, int bindingLocalId) {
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
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending state is asked after the lock is released, so a nested change
        // alone is enough to report pending work.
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

    private ImageSelectBinding(DataBindingComponent component, View view, Object[] objects) {
        // The header from slot 1 is passed after the button slots, and the local field count of 1
        // matches the single observed field, the toolbar.
        super(component, view, 1, (ImageView) objects[3], (ProgressBar) objects[4], (RecyclerView) objects[5], (RelativeLayout) objects[7], (RelativeLayout) objects[6], (RelativeLayout) objects[1], (ToolbarBinding) objects[2]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.listContainer.setTag(null);
        // This call registers the toolbar as contained in this binding, so super must have
        // assigned toolbar first. invalidateAll comes last so that both bindings start dirty.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }
}
