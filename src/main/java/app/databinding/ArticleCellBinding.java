/*
 * Binds an article cell layout to the views declared by CaptionedIconBinding and rounds the
 * corners of two of them. mapBindings fills seven slots: slots 3 to 6 come from the id table, and
 * slots 0 to 2 (the frame root, the card root and the view passed second to the base class) are
 * not in the table. executeBindings applies the horizontal_scroll_cell_corner_radius dimension to
 * secondText and cardRoot. It does this only while dirty bit 0x1 is set, which is true after
 * construction or after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.CornerRadiusUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;

public class ArticleCellBinding extends CaptionedIconBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 3);
        // This id is written with the full R class name, but it names the same kind of id as the
        // other entries.
        sViewsWithIds.put(com.taltebex.android.R.id.title, 4);
        sViewsWithIds.put(R.id.creator, 5);
        sViewsWithIds.put(R.id.pub_date, 6);
    }
    // views
    private final FrameLayout frameRoot;
    private final ConstraintLayout cardRoot;

    private long mDirtyFlags = -1;

    public ArticleCellBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ArticleCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the CaptionedIconBinding constructor, so slot 5 goes first
        // and slot 2 goes second.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (SimpleDraweeView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears this view's tag once mapping is done, as is also done for the two roots below.
        this.secondText.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.cardRoot = (ConstraintLayout) bindings[1];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and then cleared under the lock, so an invalidateAll that
            // arrives during the pass sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a new binding has mDirtyFlags of -1, so -1 & 0x1 is 1 and both radii are set; a
        // second pass without invalidateAll sees 0 and skips this block.
        if ((dirtyFlags & 0x1L) != 0) {
            // The dimension is read from the view's own resources, so the radius follows the
            // current configuration.
            CornerRadiusUtil.setCornerRadius(this.secondText, this.secondText.getResources().getDimension(R.dimen.horizontal_scroll_cell_corner_radius));
            CornerRadiusUtil.setCornerRadius(this.cardRoot, this.cardRoot.getResources().getDimension(R.dimen.horizontal_scroll_cell_corner_radius));
        }
    }
}
