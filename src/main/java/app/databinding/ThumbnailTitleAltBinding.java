/*
 * Binds a cell with a square thumbnail, a container and a title onto SquareImageCellBinding. Four
 * slots are mapped: the root plus three IDs. Nothing is observed, so the dirty flag only tracks
 * whether a rebind is scheduled, and executeBindings clears it without touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class ThumbnailTitleAltBinding extends SquareImageCellBinding {

  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = null;
    // Slot numbers index the array from mapBindings; slot 0 is the root, so the array size is 4.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.thumbnail, 1);
    VIEW_IDS.put(R.id.container, 2);
    VIEW_IDS.put(com.taltebex.android.R.id.title, 3);
  }

  private final android.widget.RelativeLayout mboundView0;

  /**
   * The -1 start keeps hasPendingBindings true until the first executeBindings; invalidateAll
   * later sets it to 2.
   */
  private long mDirtyFlags = -1L;

  public ThumbnailTitleAltBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }
  private ThumbnailTitleAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passed in superclass parameter order: container (slot 2), thumbnail (slot 1), then title
      // (slot 3).
      super(bindingComponent, root, 0
          , (android.widget.RelativeLayout) bindings[2]
          , (com.taltebex.widget.FitWidthSquareImageView) bindings[1]
          , (android.widget.TextView) bindings[3]
        );
        // The root is kept here, its lookup tag is cleared, and setRootTag stores this binding on
        // it.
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
          mDirtyFlags = 2;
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
