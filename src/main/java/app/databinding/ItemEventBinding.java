/*
 * Links the calendar game row to its base binding: mapBindings assigns seventeen id-marked views
 * to slots 1 to 17, and the constructor casts each to the type the base expects and keeps the root
 * from slot 0. With no variables or includes, the dirty-flag methods only schedule and clear empty
 * bind passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

/**
 * Binds item_calendar_game: one game of the calendar list.
 */
public class ItemEventBinding extends BaseGameInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers group the ids as containers, then info, second, third and fourth views, not
        // alphabetically; the constructor casts by these exact numbers.
        sViewsWithIds.put(R.id.containerOne, 1);
        sViewsWithIds.put(R.id.containerTwo, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.infoIcon, 4);
        sViewsWithIds.put(R.id.infoTitle, 5);
        sViewsWithIds.put(R.id.infoSubtitle, 6);
        sViewsWithIds.put(R.id.secondIcon, 7);
        sViewsWithIds.put(R.id.secondTitle, 8);
        sViewsWithIds.put(R.id.secondSubtitle, 9);
        sViewsWithIds.put(R.id.secondLayout, 10);
        sViewsWithIds.put(R.id.thirdText, 11);
        sViewsWithIds.put(R.id.thirdLayout, 12);
        sViewsWithIds.put(R.id.thirdIcon, 13);
        sViewsWithIds.put(R.id.thirdTitle, 14);
        sViewsWithIds.put(R.id.fourthContainer, 15);
        sViewsWithIds.put(R.id.fourthText, 16);
        sViewsWithIds.put(R.id.fourthLayout, 17);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemEventBinding(DataBindingComponent bindingComponent, View root) {
        // 18 = root in slot 0 plus the 17 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order 1 to 17, so each cast lines up with its entry above; for
        // example slot 4, infoIcon, is cast to ImageView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            );
        // The root is a LinearLayout; if the layout's root changed type, this cast would throw.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets one bit and asks for a rebind; repeated calls before the pass runs lead to one
        // pass.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock executeBindings uses to clear the flags, so it sees a
            // consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
