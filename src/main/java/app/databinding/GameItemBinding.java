/*
 * Binds a game list row. It has a LinearLayout root whose eleven child views, from the container
 * and date row to the sport and official icons, are found by mapBindings in a twelve-slot array
 * and handed to GameDetailBinding2. The Game set through setGame is only stored, and
 * executeBindings reads nothing from it. executeBindings just clears the dirty flag, which
 * invalidateAll sets and hasPendingBindings tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;
import com.taltebex.entity.Game;

public class GameItemBinding extends GameDetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.dateContainer, 2);
        sViewsWithIds.put(R.id.timeIcon, 3);
        sViewsWithIds.put(R.id.startTime, 4);
        sViewsWithIds.put(R.id.liveIcon, 5);
        sViewsWithIds.put(R.id.tvIcon, 6);
        sViewsWithIds.put(R.id.free, 7);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 8);
        sViewsWithIds.put(R.id.sportIcon, 9);
        sViewsWithIds.put(R.id.subTitle, 10);
        sViewsWithIds.put(R.id.officialIcon, 11);
    }
    // views
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public GameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass's parameter order, not id order. Slot 7 (free) comes third
        // and slot 8 (title) comes tenth, so adding a view means editing both the id table and
        // this list.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (ImageView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 rather than 0x1. hasPendingBindings only checks for a nonzero value, so
            // either bit marks the binding as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Assigns the field inherited from the base binding without setting a dirty bit or calling
     * requestRebind, so no rebind follows from this call.
     */
    @Override
    public void setGame(Game game) {
        this.mGame = game;

    }

}
