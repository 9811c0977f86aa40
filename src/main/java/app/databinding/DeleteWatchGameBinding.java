/*
 * Passes the twelve id-mapped views of a layout and its RelativeLayout root to StatsBinding and
 * binds no values to them. These views are text fields for a time, a league, two sides with a
 * separator, a title, a description, and cancel and delete buttons, along with their containers.
 * Unlike the other bindings here, this class keeps no root field of its own: slot 0 goes to the
 * base class. A single dirty flag, set by invalidateAll and cleared by executeBindings, tells
 * hasPendingBindings whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class DeleteWatchGameBinding extends StatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.linearContainer, 2);
        sViewsWithIds.put(R.id.deleteWatchGameTime, 3);
        sViewsWithIds.put(R.id.deleteWatchGameLeague, 4);
        sViewsWithIds.put(R.id.organizerDel, 5);
        sViewsWithIds.put(R.id.vs, 6);
        sViewsWithIds.put(R.id.opponentDel, 7);
        sViewsWithIds.put(R.id.gameContainer, 8);
        sViewsWithIds.put(R.id.delTitle, 9);
        sViewsWithIds.put(R.id.delDescription, 10);
        sViewsWithIds.put(R.id.cancelButton, 11);
        sViewsWithIds.put(R.id.deleteButton, 12);
    }

    /**
     * -1 keeps a pass pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DeleteWatchGameBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root at 0 and ids 1 to 12 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DeleteWatchGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow StatsBinding's parameter order, not slot order, so slot 0 (the
        // root) goes eighth and slot 8, gameContainer, goes ninth. Putting a TextView slot where a
        // layout type is expected fails at the cast.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[8]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // Clears firstPanel's (the root's) tag before the binding is stored on the root.
        this.firstPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false because no field is observed, so nothing outside invalidateAll causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because no view value depends on bound data.
            mDirtyFlags = 0;
        }
    }
}
