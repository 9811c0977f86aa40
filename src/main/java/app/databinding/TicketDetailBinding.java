/*
 * Binds a ticket-detail layout: a LinearLayout root with a title, a date container holding the
 * start and end dates, sale texts, a comment container and a forward icon. The public constructor
 * maps 10 slots. The private one passes slots 1 to 9 to the base class in that class's order,
 * keeps the root privately and requests a pass. setTicket only stores the value. Passes read no
 * ticket data and only clear the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.Ticket;

import com.taltebex.android.R;

public class TicketDetailBinding extends TicketBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Nine ids take slots 1 to 9, each below the array size of 10.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.taltebex.android.R.id.dateContainer, 2);
        sViewsWithIds.put(com.taltebex.android.R.id.startDate, 3);
        sViewsWithIds.put(com.taltebex.android.R.id.endDate, 4);
        sViewsWithIds.put(com.taltebex.android.R.id.onSale, 5);
        sViewsWithIds.put(com.taltebex.android.R.id.saleEnd, 6);
        sViewsWithIds.put(com.taltebex.android.R.id.commentContainer, 7);
        sViewsWithIds.put(com.taltebex.android.R.id.commentText, 8);
        sViewsWithIds.put(com.taltebex.android.R.id.forward, 9);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // getters and setters
    @Override
    public void setTicket(Ticket var) {
        // Stores the ticket in the inherited field without setting a dirty flag or calling
        // requestRebind.
        this.ticket = var;
    }

    public TicketDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 10 = the root at slot 0 plus indices 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TicketDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, so slot 7 comes first and slot 1 last. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root is kept only in this class and is not passed to the base class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2; any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions use the ticket, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
