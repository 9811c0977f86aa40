/*
 * Binds a row layout. The constructor locates views by resource ID into a ten-slot array, passes
 * nine of them to RowItemBinding and keeps the root itself. Nothing is written into the views:
 * mDirtyFlags only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class FavoriteItemBinding extends RowItemBinding {

  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = null;
    // Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // these run from 1 to 9 and the array needs 10 entries.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.parentContainer, 1);
    VIEW_IDS.put(R.id.leftContainer, 2);
    VIEW_IDS.put(R.id.spacer, 3);
    VIEW_IDS.put(R.id.secondSpacer, 4);
    VIEW_IDS.put(R.id.thirdSpacer, 5);
    VIEW_IDS.put(R.id.iconOpen, 6);
    VIEW_IDS.put(com.taltebex.android.R.id.icon, 7);
    VIEW_IDS.put(R.id.name, 8);
    VIEW_IDS.put(R.id.favoriteButton, 9);
  }

  private final android.widget.RelativeLayout mboundView0;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings returns true before the first
   * executeBindings. invalidateAll later sets it to 2.
   */
  private long mDirtyFlags = -1L;

  public FavoriteItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
  }
  private FavoriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass constructor's parameter order, not slot order; for
      // example, slot 9 (favoriteButton) comes first. The 0 means no observed fields.
      super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[9]
          , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
          , (android.widget.ImageView) bindings[6]
          , (android.widget.RelativeLayout) bindings[2]
          , (android.widget.TextView) bindings[8]
          , (android.widget.RelativeLayout) bindings[1]
          , (android.view.View) bindings[4]
          , (android.widget.LinearLayout) bindings[3]
          , (android.view.View) bindings[5]
        );
        // The root stays in this class; clearing its tag removes the marker mapBindings used, and
        // setRootTag stores this binding on the root.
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
