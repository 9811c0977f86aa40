/*
 * Binds a row with a title, a start time, a pay status text and a forward image to
 * ViewingBinding's fields. The view tree is mapped once into a five-slot array and cast into the
 * superclass, and the binding then marks itself dirty. executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.PublicViewing;

import com.taltebex.android.R;

public class PublicViewingItemBinding extends ViewingBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.taltebex.android.R.id.startTime, 2);
    sViewsWithIds.put(com.taltebex.android.R.id.pay_status, 3);
    sViewsWithIds.put(com.taltebex.android.R.id.forward, 4);
  }
  // views
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public PublicViewingItemBinding(DataBindingComponent bindingComponent, View root) {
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

  /**
   * Only stores the value in the inherited field: no dirty bit is set, no rebind is requested and
   * executeBindings never reads it, so the row's views do not change from this call.
   */
  @Override
  public void setPublicViewing(PublicViewing value) {
    this.publicViewing = value;
  }

  private PublicViewingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run from slot 4 down to slot 1, so bindings[4] is the forward ImageView and
    // bindings[1] is the title TextView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
