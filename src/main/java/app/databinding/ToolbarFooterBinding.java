/*
 * Binds a RelativeLayout screen with a footer area, a footer tab and an included toolbar layout.
 * mapBindings fills a five-slot array: slot 0 is the root, slot 1 the view holding the include,
 * slot 2 the toolbar binding placed there by sIncludes, and slots 3 and 4 the container and footer
 * tab. The toolbar binding is observed as local field 0, and its changes set bit 0x1.
 * invalidateAll sets bit 0x2 and also invalidates the toolbar. executeBindings clears the flags
 * before running the toolbar's bindings, so one pass refreshes both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;
import com.taltebex.widget.FooterTabView;

public class ToolbarFooterBinding extends FooterDrawerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout root;

  private long mDirtyFlags = -1;

  static {
    // Sized to the five slots. The view in slot 1 includes view_toolbar_main, whose binding lands
    // in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(
      1, new String[] {"view_toolbar_main"},
      new int[] {2}, new int[] {R.layout.view_toolbar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.footeTab, 4);
  }

  public ToolbarFooterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  // Any change of the included toolbar marks this binding dirty.
  private boolean onToolbarChanged(ToolbarBinding toolbar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // toolbar is the inherited field that holds the binding from slot 2.
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either this binding or the toolbar makes the whole binding pending.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks full invalidation, kept apart from the toolbar's bit 0x1.
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  private ToolbarFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 reserves local field 0 for the toolbar, the id matched in onFieldChange.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[3]
        , (FooterTabView) bindings[4]
        , (RelativeLayout) bindings[1]
        , (ToolbarBinding) bindings[2]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    // Clears the tag on the inherited footerContainer view as well as on the root.
    this.footerContainer.setTag(null);
    // Sets this binding as the toolbar's container, so the toolbar's rebind requests pass up to
    // this binding.
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ToolbarBinding) variable, fieldId);
    }
    return false;
  }
}
