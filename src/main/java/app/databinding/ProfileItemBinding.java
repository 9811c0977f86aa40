/*
 * Concrete binding for a profile row: a relative root wraps a parent container with an icon, name,
 * sport icon, subtitle and next arrow, all found by id. No variables are declared and no fields
 * are observed. After the constructor tags the root and invalidates, the scheduled bind only
 * clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class ProfileItemBinding extends ProfileLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.parentContainer, 1);
        viewIdMap.put(com.taltebex.android.R.id.icon, 2);
        viewIdMap.put(R.id.name, 3);
        viewIdMap.put(R.id.sportIcon, 4);
        viewIdMap.put(R.id.sub_title, 5);
        viewIdMap.put(R.id.next, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ProfileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from viewIdMap. For example, R.id.name was put at 3, so bindings[3]
        // becomes name, and R.id.sub_title at 5 becomes subTitle.
        super(bindingComponent, root, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[6], (android.widget.RelativeLayout) bindings[1], (com.facebook.drawee.view.SimpleDraweeView) bindings[4], (android.widget.TextView) bindings[5]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
