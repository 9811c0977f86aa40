/*
 * Binds a RelativeLayout banner to BannerBottomBinding. The public constructor has mapBindings
 * fill a five-slot array: slot 0 is the root and slots 1 to 4 are the views named in
 * sViewsWithIds. The private constructor casts those slots to the image, button container, title
 * and forward button. No data variables exist, so the dirty flag only marks that a rebind is
 * pending after invalidateAll, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;
import com.taltebex.widget.BannerBottomImageView;

public class BannerButtonBinding extends BannerBottomBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout root;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(com.taltebex.android.R.id.buttonContainer, 2);
    sViewsWithIds.put(com.taltebex.android.R.id.title, 3);
    // The view with id forward lands in slot 4 and is passed to the superclass as forwardButton.
    sViewsWithIds.put(com.taltebex.android.R.id.forward, 4);
  }

  public BannerButtonBinding(DataBindingComponent bindingComponent, View root) {
    // The count 5 is the array size: the root plus the four mapped views.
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

  private BannerButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order 2, 4, 1, 3 follows the superclass parameters (container, button, image,
    // title), not the numbering above.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[2]
        , (ImageView) bindings[4]
        , (BannerBottomImageView) bindings[1]
        , (TextView) bindings[3]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
