/*
 * Abstract binding for a drawer screen that exposes the DrawerLayout, a footer tab view, a
 * RecyclerView, the navigation drawer, the content container and the included toolbar's binding as
 * public fields. The constructor forwards the root and observed-field count to ViewDataBinding and
 * stores each reference unchanged. The toolbar field holds a nested binding rather than a view, so
 * callers reach the toolbar's views through it.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBinding3 extends ViewDataBinding {
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  @NonNull
  public final com.taltebex.widget.FooterTabView footerTab;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.google.android.material.navigation.NavigationView navigationView;
  @NonNull
  public final android.widget.RelativeLayout contentContainer;
  @NonNull
  public final ToolbarBinding toolbar;

  protected MainLayoutBinding3(Object bindingComponent, android.view.View root_, int localFieldCount
    , androidx.drawerlayout.widget.DrawerLayout drawerLayout
    , com.taltebex.widget.FooterTabView footerTab
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , com.google.android.material.navigation.NavigationView navigationView
    , android.widget.RelativeLayout contentContainer
    , ToolbarBinding toolbar
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.drawerLayout = drawerLayout;
    this.footerTab = footerTab;
    this.recyclerView = recyclerView;
    this.navigationView = navigationView;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }
}
