/*
 * Binds a banner page layout to the 23 views declared by BannerBinding and keeps the
 * RelativeLayout root in rootLayout3. The id table gives slots 1 to 23 to the top banner image and
 * title, the ad containers, thumbnail, name, favorite, notification and share controls, the middle
 * banner parts and the description. mapBindings fills a 24-slot array with these views plus the
 * root at slot 0. The constructor passes the views to the base class and requests a first pass,
 * which only clears the single dirty flag because no expression is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;
import com.taltebex.widget.BannerImageView;

public class BannerBinding2 extends BannerBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id has a fixed slot, so a new view needs a new slot, a larger array length in the
     * constructor and a matching argument to BannerBinding.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerTopImage, 1);
        sViewsWithIds.put(R.id.bannerTopButtonContainer, 2);
        sViewsWithIds.put(R.id.bannerTopTitle, 3);
        sViewsWithIds.put(R.id.banerTopForward, 4);
        sViewsWithIds.put(R.id.adViewTopContainer, 5);
        sViewsWithIds.put(R.id.thumbnailContainer, 6);
        sViewsWithIds.put(R.id.thumbnail, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.favoriteSmallButton, 9);
        sViewsWithIds.put(R.id.officialIcon, 10);
        sViewsWithIds.put(R.id.viewCount, 11);
        sViewsWithIds.put(R.id.favoriteButton, 12);
        sViewsWithIds.put(R.id.favoriteButtonIcon, 13);
        sViewsWithIds.put(R.id.favoriteButtonText, 14);
        sViewsWithIds.put(R.id.notificationButton, 15);
        sViewsWithIds.put(R.id.shareButton, 16);
        sViewsWithIds.put(R.id.bannerMiddleImage, 17);
        sViewsWithIds.put(R.id.bannerMiddleButtonContainer, 18);
        sViewsWithIds.put(R.id.banerMiddleForwardSpacer, 19);
        sViewsWithIds.put(R.id.bannerMiddleTitle, 20);
        sViewsWithIds.put(R.id.banerMiddleForward, 21);
        sViewsWithIds.put(R.id.adViewMiddleContainer, 22);
        sViewsWithIds.put(R.id.desc, 23);
    }
    // views
    private final RelativeLayout rootLayout3;

    private long mDirtyFlags = -1;

    public BannerBinding2(DataBindingComponent bindingComponent, View root) {
        // 24 is the highest slot, 23, plus one; a smaller length would leave the later ids with no
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private BannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow BannerBinding's parameter order, not slot order: slot 22,
        // adViewMiddleContainer, comes first and slot 11, viewCount, comes last. Each cast must
        // match the view's type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[21]
                , (ImageView) bindings[19]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[18]
                , (BannerImageView) bindings[17]
                , (TextView) bindings[20]
                , (RelativeLayout) bindings[2]
                , (BannerImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[23]
                , (RelativeLayout) bindings[12]
                , (ImageView) bindings[13]
                , (TextView) bindings[14]
                , (ImageView) bindings[9]
                , (TextView) bindings[8]
                , (ImageView) bindings[15]
                , (ImageView) bindings[10]
                , (ImageView) bindings[16]
                , (SimpleDraweeView) bindings[7]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[11]
        );
        this.rootLayout3 = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has used it, before setRootTag stores this binding on
        // the root.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending, and only executeBindings sets it back to
            // zero.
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
        // No field is observed, so a change never causes a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
