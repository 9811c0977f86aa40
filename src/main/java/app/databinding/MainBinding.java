/*
 * Binds the main screen: a DrawerLayout root with backgrounds, a calendar, a list, ads, a footer
 * tab, navigation and an included toolbar layout. The constructor maps 32 slots, including the
 * toolbar's own binding in slot 2, and hands them to MainLayoutBinding. The included binding
 * follows this one's lifecycle: invalidateAll and hasPendingBindings forward to it, and a
 * whole-object change it reports sets bit 0 of mDirtyFlags. executeBindings clears the flags and
 * then runs the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class MainBinding extends MainLayoutBinding {

  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    // 32 is the slot count. The include entry says view slot 1 hosts the view_toolbar_main layout,
    // whose binding goes into slot 2.
    INCLUDES = new IncludedLayouts(32);
    INCLUDES.setIncludes(1, new String[] {"view_toolbar_main"}, new int[] {2}, new int[] {R.layout.view_toolbar_main});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.container, 3);
    VIEW_IDS.put(R.id.backgroundScroll, 4);
    VIEW_IDS.put(R.id.backgroundImage, 5);
    VIEW_IDS.put(R.id.backgroundImageContainer, 6);
    VIEW_IDS.put(R.id.backgroundImage2, 7);
    VIEW_IDS.put(R.id.backgroundImage1, 8);
    VIEW_IDS.put(R.id.backgroundImage4, 9);
    VIEW_IDS.put(R.id.backgroundImage3, 10);
    VIEW_IDS.put(R.id.backgroundImage5, 11);
    VIEW_IDS.put(R.id.calendarContainer, 12);
    VIEW_IDS.put(R.id.calendarView, 13);
    VIEW_IDS.put(R.id.logo, 14);
    VIEW_IDS.put(R.id.titleView, 15);
    VIEW_IDS.put(R.id.monthLabel, 16);
    VIEW_IDS.put(R.id.listContainer, 17);
    VIEW_IDS.put(R.id.refresh, 18);
    VIEW_IDS.put(R.id.listView, 19);
    VIEW_IDS.put(R.id.todayButton, 20);
    VIEW_IDS.put(R.id.bannerButton, 21);
    VIEW_IDS.put(R.id.addCollection, 22);
    VIEW_IDS.put(R.id.addCollectionBackground, 23);
    VIEW_IDS.put(R.id.addCollectionIcon, 24);
    VIEW_IDS.put(R.id.adViewContainer, 25);
    VIEW_IDS.put(R.id.closeAdBtn, 26);
    VIEW_IDS.put(R.id.adView, 27);
    VIEW_IDS.put(R.id.footeTab, 28);
    VIEW_IDS.put(R.id.fragmentContainer, 29);
    VIEW_IDS.put(R.id.filterContainer, 30);
    VIEW_IDS.put(R.id.navigationView, 31);
  }

  /**
   * Bit 0 marks a change reported by the included toolbar, and invalidateAll sets the value 2. The
   * -1 start keeps hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public MainBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, INCLUDES, VIEW_IDS));
  }
  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the count of observed local fields; the included toolbar is field 0 in
      // onFieldChange.
      super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (com.taltebex.widget.CircleButtonLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (com.taltebex.widget.FitScreenWidthImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.taltebex.widget.FooterTabView) bindings[28]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.navigation.NavigationView) bindings[31]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (ToolbarBinding) bindings[2]
            );
        // Clears the tags mapBindings used to find the root and the include host.
        this.drawerLayout.setTag(null);
        this.toolbarContainer.setTag(null);
        // Registers includedBinding as a child so that its lifecycle follows this binding's.
        setContainedBinding(includedBinding);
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
      // This binding's own flags are clear, so any pending work can only come from the included
      // binding.
      if (includedBinding.hasPendingBindings()) {
          return true;
      }
      return false;
  }
  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 2;
      }
      // Invalidating the child as well makes the next pass rebind the whole tree, not just this
      // level.
      includedBinding.invalidateAll();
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
      // fieldId 0 means the whole child object changed, and only that marks bit 0. For example,
      // flags at 0 become 1 and hasPendingBindings then returns true. Other ids return false.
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
      // Runs after the flags are cleared, so a change raised while the child binds leaves a fresh
      // bit set.
      ViewDataBinding.executeBindingsOn(this.includedBinding);
  }
}
