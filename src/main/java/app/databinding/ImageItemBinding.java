/*
 * Concrete data binding for an item layout with a LinearLayout root and one SimpleDraweeView
 * image, which is passed to DraweeImageBinding. With no variables or observed fields, the class
 * only maps the two views and keeps a dirty flag. invalidateAll raises the flag and requests a
 * rebind, and executeBindings lowers it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;

public class ImageItemBinding extends DraweeImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    public ImageItemBinding(DataBindingComponent component, View view) {
        // The array size of 2 covers slot 0 for the root and slot 1 for the image id registered
        // above.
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private ImageItemBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (SimpleDraweeView) objects[1]);
        this.rootLayout = (LinearLayout) objects[0];
        // The root tag is cleared after mapping, then setRootTag attaches this binding to the root
        // view before the first invalidation.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
