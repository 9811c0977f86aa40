/*
 * Binds a list screen with a select button and an included toolbar onto RecyclerContentBinding.
 * Six slots are mapped: the root, the include host, the toolbar binding and three views by ID.
 * Only the toolbar is observed, as field 0, and its invalidation, pending state and execution are
 * chained from this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class SelectListBinding extends RecyclerContentBinding {

  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    // View slot 1 hosts the view_toolbar_main include, whose binding goes into slot 2; 6 is the
    // total slot count.
    INCLUDES = new IncludedLayouts(6);
    INCLUDES.setIncludes(1, new String[] {"view_toolbar_main"}, new int[] {2}, new int[] {R.layout.view_toolbar_main});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.recyclerView, 3);
    VIEW_IDS.put(R.id.selectButtonContainer, 4);
    VIEW_IDS.put(R.id.selectButton, 5);
  }

  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SelectListBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }
  private SelectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // By the code, slot 5 (R.id.selectButton) is passed as selectButtonContainer, slot 4 as
      // selectButtonParent, and slot 1, the include host, as selectButton.
      super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // selectButton holds slot 1, so this clears the tag on the include host view.
        this.selectButton.setTag(null);
        setContainedBinding(toolbar);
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
      if (toolbar.hasPendingBindings()) {
          return true;
      }
      return false;
  }
  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 2;
      }
      toolbar.invalidateAll();
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              return onChangeToolbar((ToolbarBinding) object, fieldId);
      }
      return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
      // For example, with flags at 0, a whole-object change (fieldId 0) makes them 1 and returns
      // true. Any other fieldId returns false and leaves the flags unchanged.
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
      // The flags are cleared before the child runs, so a change it raises meanwhile still leaves
      // a bit set.
      ViewDataBinding.executeBindingsOn(this.toolbar);
  }
}
