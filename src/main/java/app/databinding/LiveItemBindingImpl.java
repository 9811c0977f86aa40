/*
 * Binds a layout of nine mapped views and holds a Live item. The constructor maps the tree into a
 * ten-slot array, passes the views to the superclass in its parameter order, and schedules a first
 * rebind. mDirtyFlags is the only state that changes after construction. setLive stores the item
 * without touching the flags or scheduling a rebind, and executeBindings writes nothing to any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.Live;

import com.taltebex.android.R;

public class LiveItemBindingImpl extends LiveItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.taltebex.android.R.id.startTime, 2);
        // The view with ID live fills slot 3, which the constructor passes as liveLabel.
        sViewsWithIds.put(com.taltebex.android.R.id.live, 3);
        sViewsWithIds.put(com.taltebex.android.R.id.reair, 4);
        sViewsWithIds.put(com.taltebex.android.R.id.record, 5);
        sViewsWithIds.put(com.taltebex.android.R.id.free, 6);
        sViewsWithIds.put(com.taltebex.android.R.id.timeTopContainer, 7);
        sViewsWithIds.put(com.taltebex.android.R.id.freeTextView, 8);
        sViewsWithIds.put(com.taltebex.android.R.id.forward, 9);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Every bit stays set until invalidateAll() in the constructor replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    public LiveItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root in slot 0 and the nine mapped views in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LiveItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. For example, forward
        // comes first but reads slot 9, and title comes last but reads slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used for the root, before setRootTag stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no field, liveItem included, is read during the pass.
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
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLive(Live liveItem) {
        // Only the field changes; since the flags stay as they are, a call made after the last
        // pass leaves hasPendingBindings false.
        this.liveItem = liveItem;
    }
}
