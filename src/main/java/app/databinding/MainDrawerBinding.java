/*
 * Holds the views of a main screen built around a navigation drawer as public final fields. These
 * are the DrawerLayout, a NavigationView, a SwipeRefreshLayout, a RecyclerView, a footer tab bar,
 * a content container and the included toolbar's binding. The constructor stores each argument
 * once after ViewDataBinding is set up, and subclasses supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.taltebex.widget.FooterTabView;

public abstract class MainDrawerBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    public final FooterTabView footerTab;

    public final RecyclerView recyclerView;

    public final NavigationView navigationView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final RelativeLayout contentContainer;

    /**
     * Held as a binding object, not a view, so callers reach the toolbar's own views through it.
     */
    public final ToolbarBinding toolbar;

    protected MainDrawerBinding(Object root, View container, int index
            , DrawerLayout drawerLayout
            , FooterTabView footerTab
            , RecyclerView recyclerView
            , NavigationView navigationView
            , SwipeRefreshLayout swipeRefreshLayout
            , RelativeLayout contentContainer
            , ToolbarBinding toolbar
        ) {
        super(root, container, index);
        this.drawerLayout = drawerLayout;
        this.footerTab = footerTab;
        this.recyclerView = recyclerView;
        this.navigationView = navigationView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

}
