/*
 * Binds a row with a container, a checkbox and a name text to CheckableRowBinding's fields.
 * Construction maps the view tree once, casts the slots, tags the root with this binding and marks
 * everything dirty. executeBindings then just clears the flags, since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class CheckableItemBinding extends CheckableRowBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.parentContainer, 1);
    sViewsWithIds.put(com.taltebex.android.R.id.checkbox, 2);
    sViewsWithIds.put(R.id.name, 3);
  }
  // views
  private final RelativeLayout rootLayout;
  private long mDirtyFlags = -1L;

  public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 4 slots: index 0 for the root plus the three ids; for example, the checkbox lands
    // in bindings[2] and is passed first to the superclass.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root's plain tag is cleared before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
