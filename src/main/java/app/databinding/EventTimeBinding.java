/*
 * Concrete EventDetailBinding that locates seven id-tagged views plus the root through mapBindings
 * and passes them to the parent. It observes nothing and evaluates no expressions. invalidateAll
 * sets a dirty bit and requests a rebind, and executeBindings only clears that bit, so
 * hasPendingBindings becomes false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class EventTimeBinding extends EventDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each number is the view's index in the eight-entry bindings array, with index 0 being the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftContainer, 1);
        sViewsWithIds.put(R.id.dateContainer, 2);
        sViewsWithIds.put(R.id.startDate, 3);
        sViewsWithIds.put(R.id.weekDay, 4);
        sViewsWithIds.put(R.id.startTime, 5);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 6);
        sViewsWithIds.put(R.id.subTitle, 7);
    }
    // views
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public EventTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Indices are rearranged to fit the parent's parameter order. For example, bindings[6] becomes
     * title while bindings[7] becomes subTitle.
     */
    private EventTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can mark this binding dirty.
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
            // Uses 0x2 rather than 0x1. No other bits are defined here, so any nonzero value has
            // the same effect on hasPendingBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
