/*
 * Binds a ranking game row to the twelve id-mapped views declared by RankingBinding and keeps the
 * RelativeLayout root in rootLayout. mapBindings fills thirteen slots, with the root at 0.
 * invalidateAll sets the dirty flag to 0x2 and executeBindings clears it, but executeBindings sets
 * no view values. setRankingGame only stores the game in the inherited rankingGame field. It does
 * not mark the binding dirty or request a rebind, so calling it changes no view.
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
import com.taltebex.entity.RankingGame;

public class RankingGameItemBinding extends RankingBinding {



    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.leftContainer, 2);
        sViewsWithIds.put(R.id.rankImage, 3);
        sViewsWithIds.put(R.id.rankText, 4);
        sViewsWithIds.put(R.id.sportIcon, 5);
        sViewsWithIds.put(R.id.dateContainer, 6);
        sViewsWithIds.put(R.id.startDate, 7);
        sViewsWithIds.put(R.id.weekDay, 8);
        sViewsWithIds.put(R.id.startTime, 9);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 10);
        sViewsWithIds.put(R.id.subTitle, 11);
        sViewsWithIds.put(R.id.officialIcon, 12);
    }
    // views
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    public RankingGameItemBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus ids 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RankingGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow RankingBinding's parameter order, not slot order: slot 12,
        // officialIcon, goes fourth and slot 8, weekDay, goes last.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[12]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true, and executeBindings does not
                // test which bit is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setRankingGame(RankingGame rankingGame) {
        // No dirty bit is set here and executeBindings does not read this value, so the views keep
        // what they already show.
        this.rankingGame = rankingGame;
    }

}
