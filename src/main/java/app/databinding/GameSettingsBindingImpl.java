/*
 * Connects the notification-settings layout to its base binding: mapBindings walks the root and
 * puts each view whose id appears in sViewsWithIds into its numbered slot, the constructor casts
 * slots 1 to 27 into the base fields and keeps slot 0 as the root, and the three dirty-flag
 * methods drive invalidation. There are no includes or variables, so a bind pass has nothing to
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

/**
 * Binds fragment_game_notification_setting.
 */
public class GameSettingsBindingImpl extends GameSettingsBinding {

    /**
     * No included layouts, hence null; only the id table below is needed.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 27 in alphabetical id order, leaving 0 for the root; for example
        // todaySwitch at 27 is the last argument passed to the base constructor.
        sViewsWithIds.put(R.id.beforeStartSwitch, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.collectionSetting, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.gameContainer, 5);
        sViewsWithIds.put(R.id.leagueButton, 6);
        sViewsWithIds.put(R.id.leagueContainer, 7);
        sViewsWithIds.put(R.id.leagueFavorite, 8);
        sViewsWithIds.put(R.id.leagueTitle, 9);
        sViewsWithIds.put(R.id.opponentButton, 10);
        sViewsWithIds.put(R.id.opponentContainer, 11);
        sViewsWithIds.put(R.id.opponentFavorite, 12);
        sViewsWithIds.put(R.id.opponentTitle, 13);
        sViewsWithIds.put(R.id.organizerButton, 14);
        sViewsWithIds.put(R.id.organizerContainer, 15);
        sViewsWithIds.put(R.id.organizerFavorite, 16);
        sViewsWithIds.put(R.id.organizerTitle, 17);
        sViewsWithIds.put(R.id.previousDaySwitch, 18);
        sViewsWithIds.put(R.id.sportButton, 19);
        sViewsWithIds.put(R.id.sportContainer, 20);
        sViewsWithIds.put(R.id.sportFavorite, 21);
        sViewsWithIds.put(R.id.sportIcon, 22);
        sViewsWithIds.put(R.id.sportTitle, 23);
        sViewsWithIds.put(R.id.ticketContainer, 24);
        sViewsWithIds.put(R.id.ticketSwitch, 25);
        sViewsWithIds.put(R.id.ticketTarget, 26);
        sViewsWithIds.put(R.id.todaySwitch, 27);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Any nonzero value means pending; -1 only lasts until invalidateAll in the constructor stores
     * 1.
     */
    private long mDirtyFlags = -1L;

    public GameSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 is the highest slot, 27, plus one; a slot number at or above the count would not fit
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private GameSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field declares; a view of another type in the layout
        // fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Switch) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.Switch) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Switch) bindings[27]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag mapBindings matched on before setRootTag marks the root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ends the constructor with a pending pass, so the first scheduled pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole pass: no field is bound to data.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
