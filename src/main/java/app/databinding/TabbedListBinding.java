/*
 * Binds a tabbed list layout with two tabs, a title area, a RecyclerView and a progress bar. The
 * main toolbar layout is included in slot 1, and its binding sits in slot 2. The private
 * constructor casts the 16 mapped slots into the parent's parameters, clears leftover tags, links
 * the toolbar binding and schedules a bind. After that, invalidateAll, toolbar change
 * notifications and executeBindings manage one dirty-flag word and keep the toolbar's bindings in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TabbedListBinding extends LoadingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // There are 16 slots: the root in 0, the include host in 1, the toolbar binding in 2, and
        // thirteen id-mapped views in 3 to 15. This count must match the one passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1
                , new String[]{"view_toolbar_main"}
                , new int[]{2}
                , new int[]{com.taltebex.android.R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltebex.android.R.id.tabContainer, 3);
        sViewsWithIds.put(com.taltebex.android.R.id.tabView, 4);
        sViewsWithIds.put(com.taltebex.android.R.id.tabTeamAndPlayer, 5);
        sViewsWithIds.put(com.taltebex.android.R.id.iconTeam, 6);
        sViewsWithIds.put(com.taltebex.android.R.id.titleTeam, 7);
        sViewsWithIds.put(com.taltebex.android.R.id.tabLeagueAndTournament, 8);
        sViewsWithIds.put(com.taltebex.android.R.id.iconLeague, 9);
        sViewsWithIds.put(com.taltebex.android.R.id.titleLeague, 10);
        sViewsWithIds.put(com.taltebex.android.R.id.titleViewContainer, 11);
        sViewsWithIds.put(com.taltebex.android.R.id.titleView, 12);
        sViewsWithIds.put(com.taltebex.android.R.id.descView, 13);
        sViewsWithIds.put(com.taltebex.android.R.id.recyclerView, 14);
        sViewsWithIds.put(com.taltebex.android.R.id.progress, 15);
    }


    public TabbedListBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TabbedListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers one observed local field, the toolbar. Slots are passed in the parent's
        // parameter order, not slot order. Slot 13 (descView) comes first, then the two tab icons,
        // the progress bar (15) and the list (14). The include host (slot 1) and the toolbar
        // binding (slot 2) come last.
        super(bindingComponent, root, 1
                , (TextView) bindings[13]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (ProgressBar) bindings[15]
                , (RecyclerView) bindings[14]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[1]
                , (ToolbarBinding) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // rightLayout is inherited and set by super, so its tag can only be cleared after that
        // call.
        this.rightLayout.setTag(null);
        // Links the toolbar binding to this one, so the toolbar's rebind requests go through this
        // binding.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar bind also counts, since only this binding's executeBindings runs it.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the value 2, above the 0x1 toolbar-change bit, and replaces any bits set
            // before.
            mDirtyFlags = 2;
        }
        // Invalidating the toolbar too ensures its views are refreshed on the next pass.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int _lastConsumedId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((ToolbarBinding) object, _lastConsumedId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // Only field id 0 marks the 0x1 bit and asks for a rebind; other toolbar property ids are
        // ignored.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Forwards to the toolbar binding in the same pass, since this binding has no expressions
        // of its own.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
}
