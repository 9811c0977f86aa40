/*
 * Binds the calendar filter screen: a RelativeLayout root holding a content container into which
 * the main toolbar layout is included. mapBindings fills a 20-slot array from the include table
 * and the id table. The private constructor casts each slot to its CalendarBaseBinding field and
 * registers the toolbar as a contained binding. A change to the toolbar, local field 0, sets a
 * dirty bit. executeBindings clears the bits and then runs the toolbar's pending bindings, and
 * both hasPendingBindings and invalidateAll reach into the toolbar too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.widget.FooterTabView;

public class CalendarFilterBinding extends CalendarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized for all 20 slots. setIncludes states that the view in slot 1
        // contains one include of view_toolbar_main whose binding goes into slot 2, which the
        // constructor later casts to ToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1
            , new String[] {"view_toolbar_main"}
            , new int[] {2}
            , new int[] {com.taltebex.android.R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltebex.android.R.id.dateSettingContainer, 3);
        sViewsWithIds.put(com.taltebex.android.R.id.leftIcon, 4);
        sViewsWithIds.put(com.taltebex.android.R.id.startDate, 5);
        sViewsWithIds.put(com.taltebex.android.R.id.leftClose, 6);
        sViewsWithIds.put(com.taltebex.android.R.id.dateCenter, 7);
        sViewsWithIds.put(com.taltebex.android.R.id.rightIcon, 8);
        sViewsWithIds.put(com.taltebex.android.R.id.endDate, 9);
        sViewsWithIds.put(com.taltebex.android.R.id.rightClose, 10);
        sViewsWithIds.put(com.taltebex.android.R.id.filterButton, 11);
        sViewsWithIds.put(com.taltebex.android.R.id.icon, 12);
        sViewsWithIds.put(com.taltebex.android.R.id.listView, 13);
        sViewsWithIds.put(com.taltebex.android.R.id.dateContainer, 14);
        sViewsWithIds.put(com.taltebex.android.R.id.date, 15);
        sViewsWithIds.put(com.taltebex.android.R.id.weekDay, 16);
        sViewsWithIds.put(com.taltebex.android.R.id.footeTab, 17);
        sViewsWithIds.put(com.taltebex.android.R.id.filterContainer, 18);
        sViewsWithIds.put(com.taltebex.android.R.id.noMatchText, 19);
    }
    // views
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    public CalendarFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CalendarFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of id order to match CalendarBaseBinding's parameter list. For
        // example, slot 15 (date) fills dateText first, and slot 1, the view that holds the
        // include, becomes contentContainer.
        super(bindingComponent, root, 1
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[18]
            , (FooterTabView) bindings[17]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[19]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (ToolbarBinding) bindings[2]
            , (TextView) bindings[16]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentContainer.setTag(null);
        // Makes this binding the toolbar's containing binding, so rebind requests from the toolbar
        // are routed through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change to the whole included binding, sets bit 0x1 and returns true so
     * that a rebind is scheduled. Any other field id returns false and leaves the flags untouched.
     */
    private boolean onToolbarChanged(ToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared under the lock before the toolbar runs, so a toolbar change raised
        // during its own binding sets a fresh bit instead of being wiped.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
