/*
 * Binds a RelativeLayout screen holding stacked background images, a RecyclerView and a date
 * block, filling the eight views of BackgroundImagesBinding. mapBindings returns a nine-slot
 * array: slot 0 is the root, and sViewsWithIds places each view id into slots 1 to 8. The private
 * constructor casts those slots in the order the superclass constructor expects, then tags the
 * root and requests a first rebind. Nothing is observed, so onFieldChange ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;

public class BackgroundDateBinding extends BackgroundImagesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout root;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number pairs with a cast below. For example, backgroundImage1 sits in slot 3,
    // which is passed as the backgroundImage1 parameter. Renumbering one side without the other
    // gives a ClassCastException or binds the wrong view.
    sViewsWithIds.put(R.id.backgroundImageContainer, 1);
    sViewsWithIds.put(R.id.backgroundImage2, 2);
    sViewsWithIds.put(R.id.backgroundImage1, 3);
    sViewsWithIds.put(R.id.backgroundImage, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
    sViewsWithIds.put(R.id.dateContainer, 6);
    sViewsWithIds.put(R.id.date, 7);
    sViewsWithIds.put(R.id.weekDay, 8);
  }

  public BackgroundDateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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

  private BackgroundDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 0 means this binding watches no observable fields.
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[4]
        , (SimpleDraweeView) bindings[3]
        , (SimpleDraweeView) bindings[2]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[6]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[8]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules executeBindings, which here only clears that flag again.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
