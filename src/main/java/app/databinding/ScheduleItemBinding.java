/*
 * Binds a schedule row: a RelativeLayout root with date, weekday, time, sport icon, title, league,
 * comment and favourite views. The public constructor maps 11 slots. The private one passes slots
 * 1 to 10 to the base class in its parameter order and keeps the root privately. It then tags the
 * root and schedules a pass. Passes do no binding work and only clear the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class ScheduleItemBinding extends ProfileBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ten ids take slots 1 to 10; each must stay below the array size of 11.
        sViewsWithIds.put(R.id.parentContainer, 1);
        sViewsWithIds.put(R.id.dayContainer, 2);
        sViewsWithIds.put(R.id.startDate, 3);
        sViewsWithIds.put(R.id.weekDay, 4);
        sViewsWithIds.put(com.taltebex.android.R.id.time, 5);
        sViewsWithIds.put(R.id.sportIcon, 6);
        sViewsWithIds.put(com.taltebex.android.R.id.title, 7);
        sViewsWithIds.put(R.id.leagueText, 8);
        sViewsWithIds.put(R.id.commentText, 9);
        sViewsWithIds.put(R.id.favoriteButton, 10);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        // 11 = the root at slot 0 plus indices 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, so slot 9 comes first and slot 4 last. A cast
        // that does not match the inflated view type throws ClassCastException when the binding is
        // built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // The root sits at slot 0 and is held only in this class.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2; only a nonzero value is ever tested, by hasPendingBindings.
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
        // With no expressions, a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
