/*
 * Binds a horizontally scrolling cell: a FrameLayout root, a card ConstraintLayout and the image,
 * favourite, name, icon and title views inside it. The constructor maps seven slots, clears the
 * tags of the card and the root, and requests a pass. The only work a pass does is give the card
 * its corner radius from a dimension resource. It does this only when bit 0x1 is set, which
 * happens at start-up and after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

import util.CornerRadiusUtil;

public class HorizontalScrollCellBinding extends ItemUserBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not listed: the card layout that fills it is found by its tag during
        // mapBindings, which is why its tag is cleared afterwards.
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.favoriteButton, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.officialIcon, 5);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 6);
    }
    // views
    private final android.widget.FrameLayout frameRoot;

    public HorizontalScrollCellBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: root 0, card 1, and ids 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HorizontalScrollCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order decides the argument order, so slots appear as 1,
        // 3, 4, 5, 2, 6; a cast that does not match the inflated view throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.cardLayout.setTag(null);
        // The FrameLayout root stays private to this class.
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 is what makes the next executeBindings reapply the corner radius.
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
        // The flags are copied and cleared under the lock. An invalidateAll that arrives later
        // sets a fresh bit, and the next pass picks it up instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, the first pass sees all bits set, so ANDing with 0x1 is nonzero and the
        // radius is applied. A later pass with flags of 0 skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            // getDimension returns the resource value converted to pixels for the current display.
            CornerRadiusUtil.setCornerRadius(this.cardLayout, this.cardLayout.getResources().getDimension(R.dimen.horizontal_scroll_cell_corner_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
