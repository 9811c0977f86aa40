/*
 * Binds a match-detail layout with 23 slots: the root at 0 and 22 views mapped by id at slots 1 to
 * 22. The public constructor has the library fill the array. The private constructor casts each
 * slot to its view type and passes all 23 to the base class in the base constructor's order. It
 * then clears the bottomLayout tag, tags the root and requests a pass. Passes bind nothing and
 * only reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MatchDetailBinding extends ProfileDetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // 22 ids take indices 1 to 22 with none repeated; adding a view means using index 23 and
        // raising the array size to match.
        sViewsWithIds.put(com.taltebex.android.R.id.closeButton, 1);
        sViewsWithIds.put(com.taltebex.android.R.id.container, 2);
        sViewsWithIds.put(com.taltebex.android.R.id.topLabel, 3);
        sViewsWithIds.put(com.taltebex.android.R.id.gameContainer, 4);
        sViewsWithIds.put(com.taltebex.android.R.id.linearContainer, 5);
        sViewsWithIds.put(com.taltebex.android.R.id.gameTime, 6);
        sViewsWithIds.put(com.taltebex.android.R.id.gameLeague, 7);
        sViewsWithIds.put(com.taltebex.android.R.id.organizer, 8);
        sViewsWithIds.put(com.taltebex.android.R.id.addVs, 9);
        sViewsWithIds.put(com.taltebex.android.R.id.opponent, 10);
        sViewsWithIds.put(com.taltebex.android.R.id.bodyContainer, 11);
        sViewsWithIds.put(com.taltebex.android.R.id.listView, 12);
        sViewsWithIds.put(com.taltebex.android.R.id.image, 13);
        sViewsWithIds.put(com.taltebex.android.R.id.shareDesc1, 14);
        sViewsWithIds.put(com.taltebex.android.R.id.shareDesc2, 15);
        sViewsWithIds.put(com.taltebex.android.R.id.matchInfo, 16);
        sViewsWithIds.put(com.taltebex.android.R.id.imageThumbnail, 17);
        sViewsWithIds.put(com.taltebex.android.R.id.matchSupport, 18);
        sViewsWithIds.put(com.taltebex.android.R.id.fbLoginButton, 19);
        sViewsWithIds.put(com.taltebex.android.R.id.btnShareToCalendar, 20);
        sViewsWithIds.put(com.taltebex.android.R.id.btnShare, 21);
        sViewsWithIds.put(com.taltebex.android.R.id.openDeletePopup, 22);
    }

    public MatchDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 23 = slot 0 for the root plus the 22 mapped indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MatchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base class's parameter order, not numerically: the first
        // argument is slot 9, the fifth slot 1, and the eighth the root at slot 0. Each cast must
        // match the real view type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.facebook.login.widget.LoginButton) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ListView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on the base class's bottomLayout view now that the array has been filled.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any nonzero value counts as pending.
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
            // No expressions, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
