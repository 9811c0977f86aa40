/*
 * Binds a LinearLayout root holding a header container with a title and a RecyclerView to
 * ListHeaderBinding. mapBindings fills a four-slot array: slot 0 is the root and slots 1 to 3 are
 * the ids in sViewsWithIds. The private constructor passes them to the superclass as header
 * container, list and title. No variables or child bindings are observed, so the dirty flag only
 * marks that a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public class HeaderListBinding2 extends ListHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout root;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerContainer, 1);
    sViewsWithIds.put(com.taltebex.android.R.id.title, 2);
    sViewsWithIds.put(R.id.listView, 3);
  }

  public HeaderListBinding2(DataBindingComponent bindingComponent, View root) {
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
        // Sets bit 0x2. Any nonzero value makes hasPendingBindings true until executeBindings
        // clears it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  private HeaderListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order 1, 3, 2 follows the superclass parameters, not the numbering in
    // sViewsWithIds.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
