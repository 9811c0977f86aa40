/*
 * Binds a hub layout with eight sections to the 28 views declared by MultiListBinding and keeps
 * the RelativeLayout root in rootLayout. The live and custom calendar sections each have a
 * container and a RecyclerView. The game, sport, league, team-and-player, tournament and game
 * place sections each have a container, a list container, a RecyclerView and a RelativeLayout more
 * control. mapBindings fills 29 slots with these views and the root. No values are bound, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public class SportsHubBinding extends MultiListBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slots run section by section: 1 and 2 for live, 3 and 4 for custom calendar, then
        // four each for games, sports, leagues, teams and players, tournaments and game places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onLivecontainer, 1);
        sViewsWithIds.put(R.id.onliveListView, 2);
        sViewsWithIds.put(R.id.customCalendarContainer, 3);
        sViewsWithIds.put(R.id.customCalendarListView, 4);
        sViewsWithIds.put(R.id.gameContainer, 5);
        sViewsWithIds.put(R.id.gameListContainer, 6);
        sViewsWithIds.put(R.id.gameListView, 7);
        sViewsWithIds.put(R.id.gameMore, 8);
        sViewsWithIds.put(R.id.sportContainer, 9);
        sViewsWithIds.put(R.id.sportListContainer, 10);
        sViewsWithIds.put(R.id.sportListView, 11);
        sViewsWithIds.put(R.id.sportsMore, 12);
        sViewsWithIds.put(R.id.leagueContainer, 13);
        sViewsWithIds.put(R.id.leagueListContainer, 14);
        sViewsWithIds.put(R.id.leagueListView, 15);
        sViewsWithIds.put(R.id.leaguesMore, 16);
        sViewsWithIds.put(R.id.teamAndPlayerContainer, 17);
        sViewsWithIds.put(R.id.teamAndPlayerListContainer, 18);
        sViewsWithIds.put(R.id.teamAndPlayerListView, 19);
        sViewsWithIds.put(R.id.teamAndPlayerMore, 20);
        sViewsWithIds.put(R.id.tournamentContainer, 21);
        sViewsWithIds.put(R.id.tournamentListContainer, 22);
        sViewsWithIds.put(R.id.tournamentListView, 23);
        sViewsWithIds.put(R.id.tournamentsMore, 24);
        sViewsWithIds.put(R.id.gamePlaceContainer, 25);
        sViewsWithIds.put(R.id.gamePlaceListContainer, 26);
        sViewsWithIds.put(R.id.gamePlaceListView, 27);
        sViewsWithIds.put(R.id.gamePlaceMore, 28);
    }
    // views
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    public SportsHubBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the 28 id-mapped views plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private SportsHubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow MultiListBinding's parameter order, not slot order. That order is
        // custom calendar (3, 4), games (5 to 8), game places (25 to 28), leagues (13 to 16), live
        // (1, 2), sports (9 to 12), teams and players (17 to 20), then tournaments (21 to 24). A
        // new section needs new id entries, a larger array length and arguments placed at the
        // matching parameter positions.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[26]
                , (RecyclerView) bindings[27]
                , (RelativeLayout) bindings[28]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (RecyclerView) bindings[15]
                , (RelativeLayout) bindings[16]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (RecyclerView) bindings[11]
                , (RelativeLayout) bindings[12]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (RecyclerView) bindings[19]
                , (RelativeLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[22]
                , (RecyclerView) bindings[23]
                , (RelativeLayout) bindings[24]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has used it, before setRootTag stores this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending; requestRebind then schedules executeBindings.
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
        // Returns false because no observable field is registered, so list data changes never
        // reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because the RecyclerViews get their content elsewhere and
            // not from this pass.
            mDirtyFlags = 0;
        }
    }
}
