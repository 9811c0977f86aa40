/*
 * Concrete SwitchListBinding for a settings panel with a close button and four rows, each a
 * container holding a Switch. The constructor maps ten id-tagged views into slots 1 to 10, passes
 * them to the parent in its parameter order and requests one rebind. No expressions are bound, so
 * this binding never sets switch states, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class SettingsSwitchBinding extends SwitchListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each container's slot is directly followed by its switch's slot. For example, todayContainer
     * is 5 and todaySwitch is 6. With the root these give the eleven slots requested below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.beforeStartContainer, 3);
        sViewsWithIds.put(R.id.beforeStartSwitch, 4);
        sViewsWithIds.put(R.id.todayContainer, 5);
        sViewsWithIds.put(R.id.todaySwitch, 6);
        sViewsWithIds.put(R.id.previousDayContainer, 7);
        sViewsWithIds.put(R.id.previousDaySwitch, 8);
        sViewsWithIds.put(R.id.ticketContainer, 9);
        sViewsWithIds.put(R.id.ticketSwitch, 10);
    }
    // views
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SettingsSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingsSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes beforeStart first and today last, so slots 5 and 6 become the final two
        // arguments. Four Switch parameters share one type, so an argument placed in the wrong
        // position compiles silently.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Switch) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Switch) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never dirty this binding.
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
            // Sets the single dirty bit, which the next executeBindings pass clears.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
