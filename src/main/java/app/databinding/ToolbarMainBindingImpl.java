/*
 * Binds a toolbar layout whose root is the Toolbar itself. The constructor maps seven slots,
 * passes the root and six views to ToolbarBinding, and schedules a first rebind. Other bindings in
 * this document include this layout and hold it as a ToolbarBinding. When it is contained, its
 * rebind requests are forwarded to the parent, which runs its pending bindings from its own
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;

public class ToolbarMainBindingImpl extends ToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six IDs fill slots 1 to 6; slot 0 is the Toolbar root.
        sViewsWithIds.put(R.id.leftMenuIcon, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.rightMenuIcon2, 3);
        sViewsWithIds.put(R.id.rightMenuIcon, 4);
        sViewsWithIds.put(R.id.rightMenuText, 5);
        sViewsWithIds.put(R.id.bottomLine, 6);
    }
    private long mDirtyFlags = -1L;

    public ToolbarMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the Toolbar root and the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolbarMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts match each slot's view type: slot 3 is the SimpleDraweeView, slots 2 and 5 are
        // texts, and slot 0 is the Toolbar root. The order follows the superclass parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (SimpleDraweeView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (Toolbar) bindings[0]
            );
        // There is no separate root field here; the Toolbar passed from slot 0 is read back
        // through the inherited toolbar field to clear its tag.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1;
        }
        // If a parent has made this a contained binding, the request goes through the parent
        // instead of being scheduled here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
