/*
 * Data binding for the footer tab bar layout. mapBindings fills a fifteen-slot array from the id
 * table, with the root in slot 0. The private constructor passes slots 1 to 14 to the base in
 * table order. The layout binds no variables, so the dirty-flag methods only track whether the
 * first pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

/**
 * Binds view_tab_footer: the four footer tabs.
 */
public class BottomTabBarBindingImpl extends ScheduleItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match its cast position in the private constructor, or the base
        // receives the wrong view.
        sViewsWithIds.put(R.id.leftContainer, 1);
        sViewsWithIds.put(R.id.leftIcon, 2);
        sViewsWithIds.put(R.id.leftLabel, 3);
        sViewsWithIds.put(R.id.middleContainer, 4);
        sViewsWithIds.put(R.id.middleIcon, 5);
        sViewsWithIds.put(R.id.middleLabel, 6);
        sViewsWithIds.put(R.id.rightContainer, 7);
        // The right tab has two extra entries, rightLayout and subtitleLabel, so it spans slots 7
        // to 11 while each other tab spans three.
        sViewsWithIds.put(R.id.rightLayout, 8);
        sViewsWithIds.put(R.id.rightIcon, 9);
        sViewsWithIds.put(R.id.rightLabel, 10);
        sViewsWithIds.put(R.id.subtitleLabel, 11);
        sViewsWithIds.put(R.id.bottomContainer, 12);
        sViewsWithIds.put(R.id.bottomIcon, 13);
        sViewsWithIds.put(R.id.bottomLabel, 14);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * -1 has every bit set, so the binding reports pending until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public BottomTabBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BottomTabBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the layout root; it is kept here only to clear its tag.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // With no variables and no included bindings, nothing else can be pending.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
}
