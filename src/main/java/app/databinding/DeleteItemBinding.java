/*
 * Binds a footer layout's switch to the view model's pushEnabled StateFlow. setViewModel stores
 * the model, sets a dirty bit and requests a rebind. executeBindings then reads the flow,
 * registers it in observed slot 0 and sets the switch's checked state. Later emissions arrive
 * through onFieldChange and onFlowChanged, which set another dirty bit, so each new value leads to
 * another executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.addcollection.CollectionSettingListViewModel;
import com.taltebex.android.R;

public class DeleteItemBinding extends CollectionSettingFooterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the delete button and the icon are looked up by id. Slot 1, the switch, has no
        // entry here and is found by mapBindings through its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteButton, 2);
        sViewsWithIds.put(com.taltebex.android.R.id.icon, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 marks a pushEnabled emission, 0x2 a new view model and 0x4 a full invalidation.
     * Starting at -1 keeps every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DeleteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeleteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot in the superclass, used for the pushEnabled flow.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        // Clears the switch's lookup tag, as is done for the root, before the binding takes over
        // the view.
        this.footerSwitch.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot and holds the StateFlow registered in executeBindings.
        // Changes reported for any other slot return false.
        switch (localFieldId) {
            case 0: {
                return onFlowChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Any fieldId other than 0 is ignored. For 0, the flow bit is set and true is returned, so a
     * rebind follows.
     */
    private boolean onFlowChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> kotlinxCoroutinesFlowStateFlow, int fieldId) {
        switch (fieldId) {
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
    public void setViewModel(CollectionSettingListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces that property id 2 changed, then requests a rebind so that executeBindings
        // applies the new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives during this
            // pass therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean viewModelPushEnabledGetValue = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelPushEnabled = null;
        CollectionSettingListViewModel viewModel = mViewModel;

        // The 0x7 mask covers all three bits, so a flow emission, a new model or a full
        // invalidation each refresh the switch. For example, after setViewModel the flags are 0x2,
        // and 0x2 & 0x7 = 2, which is not 0.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.pushEnabled
                viewModelPushEnabled = viewModel.getPushEnabled();
            }
            // Registration happens on every pass, so the slot follows the current model's flow.
            // With a null model, null is registered for the slot.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPushEnabled);
            // read viewModel.pushEnabled.getValue()
            viewModelPushEnabledGetValue = ViewDataBinding.safeUnbox(viewModelPushEnabled != null ? viewModelPushEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.footerSwitch, viewModelPushEnabledGetValue);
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
            // Sets only the full-invalidation bit 0x4, which the 0x7 mask in executeBindings also
            // covers.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
