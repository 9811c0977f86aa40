/*
 * Binds a layout whose only mapped view is its root RelativeLayout, extending EmptyBaseBinding
 * with no observed fields. The dirty flag marks a pending rebind and is cleared by
 * executeBindings, which sets nothing on the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLayoutBinding extends EmptyBaseBinding {

  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    // There are no includes and no ID lookups, so mapBindings fills a single slot: the root.
    INCLUDES = null;
    VIEW_IDS = null;
  }

  private final android.widget.RelativeLayout mboundView0;

  /**
   * The -1 start makes hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public SimpleLayoutBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
  }
  private SimpleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
          // Here the invalidate value is 1, while the other bindings shown use 2. Any non-zero
          // value makes hasPendingBindings return true.
          mDirtyFlags = 1;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
}
