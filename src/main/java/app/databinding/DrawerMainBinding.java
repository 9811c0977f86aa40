/*
 * Declares the final view fields of a screen built around a DrawerLayout, for a data-binding
 * subclass to assign. It has a navigation view, a swipe-to-refresh wrapper, a RecyclerView, a
 * progress bar, a footer tab view and a container. toolbar is a nested ToolbarBinding rather than
 * a view, so the included toolbar's own views are reached through it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.taltebex.widget.FooterTabView;

public abstract class DrawerMainBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final FooterTabView footerTab;

  public final RecyclerView recyclerView;

  public final NavigationView navigationView;

  public final ProgressBar progress;

  public final SwipeRefreshLayout swipeRefresh;

  public final RelativeLayout container;

  public final ToolbarBinding toolbar;

  protected DrawerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FooterTabView footerTab, RecyclerView recyclerView,
      NavigationView navigationView, ProgressBar progress, SwipeRefreshLayout swipeRefresh,
      RelativeLayout container, ToolbarBinding toolbar) {
    // The superclass must be built first. Each field below is final and is set exactly once, in
    // the order the arguments arrive.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.footerTab = footerTab;
    this.recyclerView = recyclerView;
    this.navigationView = navigationView;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.container = container;
    this.toolbar = toolbar;
  }
}
