/*
 * Binds a layout that has no variables. The constructor maps the view tree into a four-slot array,
 * gives the date, container and weekday views to the superclass, and schedules a first rebind.
 * After that, mDirtyFlags is the only state. invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, each under this object's monitor. onFieldChange ignores every
 * notification.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class DateHeaderBindingImpl extends DateHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slot 0 is left for the root, so the
        // IDs take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateContainer, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.weekDay, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Every bit stays set until invalidateAll() in the constructor replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    public DateHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 4 is the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DateHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slots from the table above: 2 for date, 1 for dateContainer and 3 for
        // weekDay.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root; setRootTag then stores this
        // binding on the root view so it can be looked up from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variable is bound here, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Schedules the pass that ends in executeBindings; until it runs, hasPendingBindings
        // reports true because the flags are nonzero.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
