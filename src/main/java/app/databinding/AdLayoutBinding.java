/*
 * Binds an inflated ad layout whose root is a LinearLayout to AdContainerBinding. The public
 * constructor runs mapBindings, which walks the view tree into a four-slot array: slot 0 is the
 * root, and slots 1 to 3 are filled by view id through sViewsWithIds. The private constructor then
 * hands those slots to the superclass. No variables are bound, so the dirty flag only tracks
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class AdLayoutBinding extends AdContainerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout root;

  /**
   * Starts at -1 so every bit is set. invalidateAll sets it to 1 and executeBindings clears it to
   * 0.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers decide the casts in the private constructor: slot 1 becomes aboveAd, slot
    // 3 belowAd and slot 2 adContainer.
    sViewsWithIds.put(R.id.adAbove, 1);
    sViewsWithIds.put(R.id.adViewContainer, 2);
    sViewsWithIds.put(R.id.adBelow, 3);
  }

  public AdLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private AdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[2]
        );
    this.root = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read on the root view, then setRootTag stores this binding
    // on it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
