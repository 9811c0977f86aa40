/*
 * Binds a live-listing row. The constructor maps fifteen slots by resource ID, passes fourteen
 * views to LiveDetailBinding and keeps the root LinearLayout. Binding work is limited to the dirty
 * flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;
import com.taltebex.entity.Live;

public class LiveTimeItemBinding extends LiveDetailBinding {

  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = null;
    // Slots 1 to 14 are positions in the array from mapBindings. Slot 0 is the root, so the size
    // passed below is 15.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.timeTopContainer, 1);
    VIEW_IDS.put(R.id.timeLeftContainer, 2);
    VIEW_IDS.put(R.id.startTime, 3);
    VIEW_IDS.put(R.id.timeMiddle, 4);
    VIEW_IDS.put(R.id.endTime, 5);
    VIEW_IDS.put(R.id.freeTextView, 6);
    VIEW_IDS.put(R.id.mainContainer, 7);
    VIEW_IDS.put(R.id.typeIcon, 8);
    VIEW_IDS.put(com.taltebex.android.R.id.title, 9);
    VIEW_IDS.put(R.id.live, 10);
    VIEW_IDS.put(R.id.reair, 11);
    VIEW_IDS.put(R.id.record, 12);
    VIEW_IDS.put(R.id.free, 13);
    VIEW_IDS.put(R.id.forward, 14);
  }

  private final android.widget.LinearLayout mboundView0;

  /**
   * The -1 start keeps hasPendingBindings true until the first executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public LiveTimeItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
  }
  private LiveTimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass parameter order, so slots appear out of sequence. For
      // example, endTime in slot 5 is passed first and startTime in slot 3 is passed ninth.
      super(bindingComponent, root, 0
          , (android.widget.TextView) bindings[5]
          , (android.widget.ImageView) bindings[14]
          , (android.widget.TextView) bindings[13]
          , (android.widget.TextView) bindings[6]
          , (android.widget.TextView) bindings[10]
          , (android.widget.LinearLayout) bindings[7]
          , (android.widget.TextView) bindings[11]
          , (android.widget.TextView) bindings[12]
          , (android.widget.TextView) bindings[3]
          , (android.widget.LinearLayout) bindings[2]
          , (android.widget.TextView) bindings[4]
          , (android.widget.LinearLayout) bindings[1]
          , (android.widget.TextView) bindings[9]
          , (android.widget.ImageView) bindings[8]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
  /**
   * Only stores the value in the inherited mLive field. No dirty bit is set, no rebind is
   * requested, and executeBindings here does not read it.
   */
  @Override public void setLive(Live Live) {
    this.mLive = Live;
  }
}
