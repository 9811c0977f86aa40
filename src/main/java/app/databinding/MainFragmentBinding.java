/*
 * Connects the game-list layout to its base binding: mapBindings fills eleven slots (root, toolbar
 * container, included toolbar binding, eight id-marked views), the constructor passes slots 2 to
 * 10 to the base and keeps 0 and 1, and invalidation and bind passes are forwarded to the toolbar
 * after this binding's own flag is handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

/**
 * Binds activity_game_list: the game list with its status texts, footer tabs and the included
 * toolbar.
 */
public class MainFragmentBinding extends BaseFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // the toolbar layout is included into the view at index 1 and bound at index 2
        sIncludes.setIncludes(1, new String[] {"view_toolbar_main"}, new int[] {2}, new int[] {R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 3 to 10 in alphabetical order, after the container (1) and the included
        // toolbar (2).
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.footerTab, 4);
        sViewsWithIds.put(R.id.leftList, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.rightList, 7);
        sViewsWithIds.put(R.id.secondContainer, 8);
        sViewsWithIds.put(R.id.statusText, 9);
        sViewsWithIds.put(R.id.titleText, 10);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.RelativeLayout toolbarContainer;
    private long mDirtyFlags = -1L;

    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 11 = highest slot 10 plus one, and must equal the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: titleText (10) comes
        // first and the toolbar (2) near the end; slot 2 holds a binding object, not a view, which
        // is why it is cast to ToolbarBinding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.taltebex.widget.FooterTabView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (ToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarContainer = (android.widget.RelativeLayout) bindings[1];
        this.toolbarContainer.setTag(null);
        // Routes the toolbar's rebind requests through this binding so both are bound in one pass.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the toolbar has work; the toolbar is asked after this lock is
        // released.
        return toolbar.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
