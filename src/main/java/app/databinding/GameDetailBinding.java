/*
 * Binds a long scrolling detail layout through a table of 85 slots. Ids place 82 views into slots
 * 3 to 84, slot 1 holds the view that includes the main toolbar layout, slot 2 holds that
 * toolbar's binding, and slot 0 is the root. The private constructor casts each slot and passes it
 * to the parent class in the parent's parameter order, then clears leftover tags, links the
 * toolbar binding as a child and schedules a first bind. After that the only state is a dirty-flag
 * word: toolbar changes and invalidateAll set it, and executeBindings clears it and forwards to
 * the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.widget.BannerImageView;
import com.taltebex.widget.FooterTabView;

public class GameDetailBinding extends ActivityHomeBinding {

    /**
     * Describes the single include in this layout, built in the static block for 85 binding slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each resource id to a slot index for every view reached by id rather than by binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 records a change reported by the included toolbar, and 4 is the value invalidateAll
     * stores. The field starts at -1 and is reset to 4 at the end of construction. Any nonzero
     * value means a bind is still pending.
     */
    private long mDirtyFlags = -1;

    static {
        // The 85 here must equal the count passed to mapBindings, which covers slots 0 to 84.
        sIncludes = new ViewDataBinding.IncludedLayouts(85);
        // The view in slot 1 contains an include of view_toolbar_main whose binding is stored in
        // slot 2, so mapBindings returns a ToolbarBinding in that slot instead of a View.
        sIncludes.setIncludes(1
                , new String[]{"view_toolbar_main"}
                , new int[]{2}
                , new int[]{com.taltebex.android.R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run consecutively from 3. Slots 0 and 1, the root and the include host, are
        // absent because they are found by tag, and slot 2 is filled by the include.
        sViewsWithIds.put(com.taltebex.android.R.id.backgroundImageContainer, 3);
        sViewsWithIds.put(com.taltebex.android.R.id.backgroundImage2, 4);
        sViewsWithIds.put(com.taltebex.android.R.id.backgroundImage1, 5);
        sViewsWithIds.put(com.taltebex.android.R.id.backgroundImage, 6);
        sViewsWithIds.put(com.taltebex.android.R.id.scrollView, 7);
        sViewsWithIds.put(com.taltebex.android.R.id.bannerTopImage, 8);
        sViewsWithIds.put(com.taltebex.android.R.id.topButtonContainer, 9);
        sViewsWithIds.put(com.taltebex.android.R.id.bannerTopTitle, 10);
        sViewsWithIds.put(com.taltebex.android.R.id.bannerTopForward, 11);
        sViewsWithIds.put(com.taltebex.android.R.id.adViewTopContainer, 12);
        sViewsWithIds.put(com.taltebex.android.R.id.topContainer, 13);
        sViewsWithIds.put(com.taltebex.android.R.id.league, 14);
        sViewsWithIds.put(com.taltebex.android.R.id.tournament, 15);
        sViewsWithIds.put(com.taltebex.android.R.id.tournamentGroup, 16);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 17);
        sViewsWithIds.put(com.taltebex.android.R.id.middleContainer, 18);
        sViewsWithIds.put(com.taltebex.android.R.id.organizerImageView, 19);
        sViewsWithIds.put(com.taltebex.android.R.id.organizer, 20);
        sViewsWithIds.put(com.taltebex.android.R.id.centerContainer, 21);
        sViewsWithIds.put(com.taltebex.android.R.id.startDate, 22);
        sViewsWithIds.put(com.taltebex.android.R.id.startTime, 23);
        sViewsWithIds.put(com.taltebex.android.R.id.opponentImageView, 24);
        sViewsWithIds.put(com.taltebex.android.R.id.opponent, 25);
        sViewsWithIds.put(com.taltebex.android.R.id.gameTimeAlertText, 26);
        sViewsWithIds.put(com.taltebex.android.R.id.mapContainer, 27);
        sViewsWithIds.put(com.taltebex.android.R.id.place, 28);
        sViewsWithIds.put(com.taltebex.android.R.id.placeArrow, 29);
        sViewsWithIds.put(com.taltebex.android.R.id.actionButtonsLayout, 30);
        sViewsWithIds.put(com.taltebex.android.R.id.favoriteButtonLayout, 31);
        sViewsWithIds.put(com.taltebex.android.R.id.favoriteButton, 32);
        sViewsWithIds.put(com.taltebex.android.R.id.favoriteButtonText2, 33);
        sViewsWithIds.put(com.taltebex.android.R.id.watchButtonLayout, 34);
        sViewsWithIds.put(com.taltebex.android.R.id.watchButton, 35);
        sViewsWithIds.put(com.taltebex.android.R.id.watchButtonText2, 36);
        sViewsWithIds.put(com.taltebex.android.R.id.notificationButtonLayout, 37);
        sViewsWithIds.put(com.taltebex.android.R.id.notificationButton, 38);
        sViewsWithIds.put(com.taltebex.android.R.id.notificationButtonText2, 39);
        sViewsWithIds.put(com.taltebex.android.R.id.shareButtonLayout, 40);
        sViewsWithIds.put(com.taltebex.android.R.id.shareButton, 41);
        sViewsWithIds.put(com.taltebex.android.R.id.shareButtonText2, 42);
        sViewsWithIds.put(com.taltebex.android.R.id.watchInfoLayout, 43);
        sViewsWithIds.put(com.taltebex.android.R.id.watchInfoProfileImageView, 44);
        sViewsWithIds.put(com.taltebex.android.R.id.imageAvatar, 45);
        sViewsWithIds.put(com.taltebex.android.R.id.watchInfoTitleTextView, 46);
        sViewsWithIds.put(com.taltebex.android.R.id.watchInfoSubTitleTextView, 47);
        sViewsWithIds.put(com.taltebex.android.R.id.bannerMiddleImage, 48);
        sViewsWithIds.put(com.taltebex.android.R.id.buttonContainer, 49);
        sViewsWithIds.put(com.taltebex.android.R.id.bannerMiddleTitle, 50);
        sViewsWithIds.put(com.taltebex.android.R.id.bannerMiddleForward, 51);
        sViewsWithIds.put(com.taltebex.android.R.id.adViewMiddleContainer, 52);
        sViewsWithIds.put(com.taltebex.android.R.id.popupContainer, 53);
        sViewsWithIds.put(com.taltebex.android.R.id.popupText, 54);
        sViewsWithIds.put(com.taltebex.android.R.id.tvContainer, 55);
        sViewsWithIds.put(com.taltebex.android.R.id.tvListView, 56);
        sViewsWithIds.put(com.taltebex.android.R.id.liveContainer, 57);
        sViewsWithIds.put(com.taltebex.android.R.id.liveListView, 58);
        sViewsWithIds.put(com.taltebex.android.R.id.spotNewContainer, 59);
        sViewsWithIds.put(com.taltebex.android.R.id.spotNewText, 60);
        sViewsWithIds.put(com.taltebex.android.R.id.forward, 61);
        sViewsWithIds.put(com.taltebex.android.R.id.ticketContainer, 62);
        sViewsWithIds.put(com.taltebex.android.R.id.tickerListView, 63);
        sViewsWithIds.put(com.taltebex.android.R.id.publicViewingContainer, 64);
        sViewsWithIds.put(com.taltebex.android.R.id.publicViewingListView, 65);
        sViewsWithIds.put(com.taltebex.android.R.id.footerContainer, 66);
        sViewsWithIds.put(com.taltebex.android.R.id.playerContainer, 67);
        sViewsWithIds.put(com.taltebex.android.R.id.playerListView, 68);
        sViewsWithIds.put(com.taltebex.android.R.id.commentContainer, 69);
        sViewsWithIds.put(com.taltebex.android.R.id.commentText, 70);
        sViewsWithIds.put(com.taltebex.android.R.id.related_calendar, 71);
        sViewsWithIds.put(com.taltebex.android.R.id.relatedCalendarListView, 72);
        sViewsWithIds.put(com.taltebex.android.R.id.organizerGameContainer, 73);
        sViewsWithIds.put(com.taltebex.android.R.id.organizerGameTitle, 74);
        sViewsWithIds.put(com.taltebex.android.R.id.organizerGameListView, 75);
        sViewsWithIds.put(com.taltebex.android.R.id.opponentGameContainer, 76);
        sViewsWithIds.put(com.taltebex.android.R.id.opponentGameTitle, 77);
        sViewsWithIds.put(com.taltebex.android.R.id.opponentGameListView, 78);
        sViewsWithIds.put(com.taltebex.android.R.id.inquiryContainer, 79);
        sViewsWithIds.put(com.taltebex.android.R.id.favoriteHeaderButton, 80);
        sViewsWithIds.put(com.taltebex.android.R.id.favoriteHeaderButtonIcon, 81);
        sViewsWithIds.put(com.taltebex.android.R.id.favoriteHeaderButtonText, 82);
        sViewsWithIds.put(com.taltebex.android.R.id.footeTab, 83);
        // Slot 84 is the highest, one below the array size of 85 requested from mapBindings, so
        // adding a view means raising both counts together.
        sViewsWithIds.put(com.taltebex.android.R.id.fragmentContainer, 84);
    }


    /**
     * Walks the root's view hierarchy once through mapBindings to produce the 85-slot array that
     * the private constructor unpacks.
     */
    public GameDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }

    /**
     * Kept separate from the public constructor so the array can be built before super is called,
     * which Java requires as the first statement.
     */
    private GameDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: field 0 is the toolbar binding, as
        // onFieldChange shows. The arguments follow the parent's parameter order, not slot order.
        // The first is slot 30, the view with id actionButtonsLayout, and the root from slot 0
        // appears midway as a RelativeLayout. Each cast throws ClassCastException if the layout's
        // view at that slot has a different type.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[30]
                , (RelativeLayout) bindings[52]
                , (RelativeLayout) bindings[12]
                , (SimpleDraweeView) bindings[6]
                , (SimpleDraweeView) bindings[5]
                , (SimpleDraweeView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[51]
                , (BannerImageView) bindings[48]
                , (TextView) bindings[50]
                , (ImageView) bindings[11]
                , (BannerImageView) bindings[8]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[49]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[69]
                , (TextView) bindings[70]
                , (ImageButton) bindings[32]
                , (LinearLayout) bindings[31]
                , (TextView) bindings[33]
                , (RelativeLayout) bindings[80]
                , (ImageView) bindings[81]
                , (TextView) bindings[82]
                , (FooterTabView) bindings[83]
                , (LinearLayout) bindings[66]
                , (ImageView) bindings[61]
                , (RelativeLayout) bindings[84]
                , (TextView) bindings[26]
                , (SimpleDraweeView) bindings[45]
                , (LinearLayout) bindings[79]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[57]
                , (RecyclerView) bindings[58]
                , (LinearLayout) bindings[27]
                , (RelativeLayout) bindings[18]
                , (ImageButton) bindings[38]
                , (LinearLayout) bindings[37]
                , (TextView) bindings[39]
                , (TextView) bindings[25]
                , (LinearLayout) bindings[76]
                , (RecyclerView) bindings[78]
                , (TextView) bindings[77]
                , (SimpleDraweeView) bindings[24]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[73]
                , (RecyclerView) bindings[75]
                , (TextView) bindings[74]
                , (SimpleDraweeView) bindings[19]
                , (TextView) bindings[28]
                , (ImageView) bindings[29]
                , (LinearLayout) bindings[67]
                , (RecyclerView) bindings[68]
                , (LinearLayout) bindings[53]
                , (TextView) bindings[54]
                , (LinearLayout) bindings[64]
                , (RecyclerView) bindings[65]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[71]
                , (RecyclerView) bindings[72]
                , (NestedScrollView) bindings[7]
                , (ImageButton) bindings[41]
                , (LinearLayout) bindings[40]
                , (TextView) bindings[42]
                , (LinearLayout) bindings[59]
                , (TextView) bindings[60]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (RecyclerView) bindings[63]
                , (LinearLayout) bindings[62]
                , (TextView) bindings[17]
                , (RelativeLayout) bindings[1]
                , (ToolbarBinding) bindings[2]
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[55]
                , (RecyclerView) bindings[56]
                , (ImageButton) bindings[35]
                , (LinearLayout) bindings[34]
                , (TextView) bindings[36]
                , (LinearLayout) bindings[43]
                , (ImageView) bindings[44]
                , (TextView) bindings[47]
                , (TextView) bindings[46]
        );
        // Both fields are inherited and set by the super call, so their tags can only be cleared
        // after it returns.
        this.panelTwo.setTag(null);
        this.panelThree.setTag(null);
        // Records this binding as the toolbar binding's container, so the toolbar's rebind
        // requests are routed through this binding.
        setContainedBinding(this.includedToolbar);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too, because executeBindings
        // below is what drives the toolbar's bindings.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites the flags instead of ORing them, so an earlier 0x1
            // toolbar bit is dropped. executeBindings does the same work whatever bits are set.
            mDirtyFlags = 4;
        }
        // The toolbar is invalidated as well, so a full refresh reaches its views and not only
        // this binding's flags.
        this.includedToolbar.invalidateAll();
        // Posts the rebind instead of running it at once, so several invalidations before the next
        // frame lead to one executeBindings call.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int _lastConsumedId) {
        // Local field 0 is the only one registered, since the count passed to super is 1; any
        // other id falls through and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((ToolbarBinding) object, _lastConsumedId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // Only field id 0 sets the 0x1 bit and returns true, which asks for a rebind. Other
        // toolbar property ids return false and leave the flags unchanged.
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
        // The flags are cleared under the lock before the toolbar binds, so a change reported
        // during that bind sets them again and is picked up on the next pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in the same pass; this layout has no expressions of
        // its own to evaluate.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
}
