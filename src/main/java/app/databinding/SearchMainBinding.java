/*
 * Binds the search screen onto DrawerContentBinding, with eleven slots mapped; slot 2 holds the
 * binding of an included toolbar layout. The toolbar is registered as a child and kept in step:
 * invalidateAll and hasPendingBindings forward to it, and a whole-object change it reports sets
 * bit 0. executeBindings clears the flags before binding the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class SearchMainBinding extends DrawerContentBinding {

  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    // Slot 1 is the view that hosts the view_toolbar_main include, whose binding fills slot 2. 11
    // is the total slot count.
    INCLUDES = new IncludedLayouts(11);
    INCLUDES.setIncludes(1, new String[] {"view_toolbar_main"}, new int[] {2}, new int[] {R.layout.view_toolbar_main});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.searchContainer, 3);
    VIEW_IDS.put(R.id.searchIcon, 4);
    VIEW_IDS.put(R.id.search, 5);
    VIEW_IDS.put(R.id.searchCancel, 6);
    VIEW_IDS.put(R.id.listView, 7);
    VIEW_IDS.put(R.id.footeTab, 8);
    VIEW_IDS.put(R.id.fragmentContainer, 9);
    VIEW_IDS.put(R.id.navigationView, 10);
  }

  /**
   * The -1 start means hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public SearchMainBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
  }
  private SearchMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // By the code, the field named searchContainer receives slot 9 (R.id.fragmentContainer),
      // searchIcon receives slot 6 (R.id.searchCancel), and fragmentContainer receives slot 1, the
      // include host.
      super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.taltebex.widget.FooterTabView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.navigation.NavigationView) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (ToolbarBinding) bindings[2]
            );
        // Clears the lookup tags on the root and on the include host in slot 1.
        this.drawerLayout.setTag(null);
        this.fragmentContainer.setTag(null);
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
      // The child is invalidated too, so the next pass rebinds it as well.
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
      // A whole-object change (fieldId 0) sets bit 0. With flags at 0, this turns
      // hasPendingBindings true.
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
      // The flags are reset before the child runs, so a change raised during this call stays
      // recorded.
      ViewDataBinding.executeBindingsOn(this.toolbar);
  }
}
