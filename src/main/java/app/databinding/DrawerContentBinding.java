/*
 * Holds typed references to the views of a drawer screen: a search bar, a list, a footer tab, a
 * navigation view, a fragment host and an included toolbar. Subclasses locate these views and pass
 * them to the protected constructor, which only stores them. The fields are final, so they stay
 * fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DrawerContentBinding extends ViewDataBinding {

  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  public final com.taltebex.widget.FooterTabView footerTab;
  public final android.widget.RelativeLayout searchContainer;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.google.android.material.navigation.NavigationView navigationView;
  public final android.widget.EditText searchEdit;
  public final android.widget.ImageView searchIcon;
  public final android.widget.RelativeLayout searchCancelContainer;
  public final android.widget.ImageView searchCancelIcon;
  public final android.widget.RelativeLayout fragmentContainer;
  /**
   * This is the binding of an included layout rather than a plain view. SearchMainBinding
   * registers it as a child so that its pending changes show through this binding.
   */
  public final ToolbarBinding toolbar;

  protected DrawerContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.drawerlayout.widget.DrawerLayout drawerLayout
    , com.taltebex.widget.FooterTabView footerTab
    , android.widget.RelativeLayout searchContainer
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , com.google.android.material.navigation.NavigationView navigationView
    , android.widget.EditText searchEdit
    , android.widget.ImageView searchIcon
    , android.widget.RelativeLayout searchCancelContainer
    , android.widget.ImageView searchCancelIcon
    , android.widget.RelativeLayout fragmentContainer
    , ToolbarBinding toolbar
    ) {
    // ViewDataBinding is set up before any field is stored. _localFieldCount is the number of
    // observed fields the subclass tracks; SearchMainBinding passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.footerTab = footerTab;
    this.searchContainer = searchContainer;
    this.recyclerView = recyclerView;
    this.navigationView = navigationView;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchCancelContainer = searchCancelContainer;
    this.searchCancelIcon = searchCancelIcon;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

}
