/*
 * Concrete data binding for a layout with a RelativeLayout root holding one
 * FitScreenWidthImageView thumbnail, which is passed to FitWidthImageBinding. Nothing is observed,
 * so its only state is the dirty flag: invalidateAll sets it to 1 before requesting a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;
import com.taltebex.widget.FitScreenWidthImageView;

public class ThumbnailBinding extends FitWidthImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
    }

    public ThumbnailBinding(DataBindingComponent component, View view) {
        // Array size 2: slot 0 for the root and slot 1 for the thumbnail id registered above; with
        // no includes, sIncludes stays null.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int bindingLocalId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ThumbnailBinding(DataBindingComponent component, View view, Object[] objects) {
        // The constructor maps the views, clears the root tag, marks the root with this binding
        // and only then invalidates, so the first rebind request comes after every field is set.
        super(component, view, 0, (FitScreenWidthImageView) objects[1]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
