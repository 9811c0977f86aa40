/*
 * Binds a row layout holding a container, a checkbox, a Fresco image and a name text. The public
 * constructor maps the inflated tree into an array, and the private one casts each slot into the
 * AvatarRowBinding fields. It keeps a dirty-flag word but binds no data, so a bind pass only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class CheckableIconItemBinding extends AvatarRowBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The ids map to array slots 1 to 4 and slot 0 holds the root, which is why mapBindings is
    // asked for 5 slots.
    sViewsWithIds.put(R.id.parentContainer, 1);
    sViewsWithIds.put(com.taltebex.android.R.id.checkbox, 2);
    sViewsWithIds.put(com.taltebex.android.R.id.icon, 3);
    sViewsWithIds.put(R.id.name, 4);
  }
  // views
  private final RelativeLayout rootLayout;
  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public CheckableIconItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

  private CheckableIconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[2]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
