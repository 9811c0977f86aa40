/*
 * Binds the date-picker layout and one included toolbar layout. mapBindings fills a 21-slot array:
 * slot 0 is the RelativeLayout root; slot 1 is the filter row, which holds the included toolbar;
 * sIncludes places the toolbar binding in slot 2; and slots 3 to 20 are the views listed in
 * sViewsWithIds. The toolbar binding is the only observed local field, so its changes set bit 0x1.
 * invalidateAll sets bit 0x2 and forwards to the toolbar. hasPendingBindings reports work in
 * either binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;
import com.taltebex.widget.FooterTabView;

public class DatePickerBinding extends DatePickerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout root;

  private long mDirtyFlags = -1;

  static {
    // Sized 21 to match the slot array. setIncludes says the view in slot 1 holds an include of
    // view_toolbar_main whose binding goes into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(
      1, new String[] {"view_toolbar_main"},
      new int[] {2}, new int[] {R.layout.view_toolbar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dateSettingContainer, 3);
    sViewsWithIds.put(R.id.leftIcon, 4);
    sViewsWithIds.put(R.id.startDate, 5);
    sViewsWithIds.put(R.id.leftClose, 6);
    sViewsWithIds.put(R.id.dateCenter, 7);
    sViewsWithIds.put(R.id.rightIcon, 8);
    sViewsWithIds.put(R.id.endDate, 9);
    sViewsWithIds.put(R.id.rightClose, 10);
    sViewsWithIds.put(R.id.filterButton, 11);
    sViewsWithIds.put(com.taltebex.android.R.id.icon, 12);
    sViewsWithIds.put(R.id.listView, 13);
    sViewsWithIds.put(R.id.dateContainer, 14);
    sViewsWithIds.put(R.id.date, 15);
    sViewsWithIds.put(R.id.weekDay, 16);
    sViewsWithIds.put(R.id.footeTab, 17);
    sViewsWithIds.put(R.id.filterContainer, 18);
    sViewsWithIds.put(R.id.noMatchText, 19);
    sViewsWithIds.put(R.id.progress, 20);
  }

  public DatePickerBinding(DataBindingComponent bindingComponent, View root) {
    // The 21 slots are the root, the filter row, the toolbar binding and 18 id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  // Any change of the included toolbar marks this binding dirty.
  private boolean onToolbarChanged(ToolbarBinding toolbar, int fieldId) {
    // Returning true tells the base class a change was recorded so it can request a rebind. Other
    // field ids are ignored and return false.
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
    // Runs the toolbar's pending bindings after this binding's own flags are cleared, so one pass
    // refreshes both.
    ViewDataBinding.executeBindingsOn(toolbarMain);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after the lock is released, so a toolbar with pending work makes this binding
    // pending even when its own flags are 0.
    if (toolbarMain.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks full invalidation and is kept apart from the toolbar's bit 0x1.
        mDirtyFlags = 0x2L;
    }
    toolbarMain.invalidateAll();
    requestRebind();
  }

  private DatePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 reserves local field 0 for the toolbar binding, the id that onFieldChange
    // switches on.
    super(bindingComponent, root, 1
        , (TextView) bindings[15]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[14]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[11]
        , (RelativeLayout) bindings[18]
        , (FooterTabView) bindings[17]
        , (ImageView) bindings[12]
        , (ImageView) bindings[6]
        , (ImageView) bindings[4]
        , (RecyclerView) bindings[13]
        , (TextView) bindings[19]
        , (ProgressBar) bindings[20]
        , (ImageView) bindings[10]
        , (ImageView) bindings[8]
        , (TextView) bindings[5]
        , (RelativeLayout) bindings[1]
        , (ToolbarBinding) bindings[2]
        , (TextView) bindings[16]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    // Also clears the filter row's tag, since it is one of the tagged views mapBindings read.
    this.filterRow.setTag(null);
    // Sets this binding as the toolbar's container, so the toolbar's rebind requests are passed up
    // to this binding.
    setContainedBinding(toolbarMain);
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
