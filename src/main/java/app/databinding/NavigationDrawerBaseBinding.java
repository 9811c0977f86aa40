/*
 * Exposes the drawer layout and the navigation view as public final fields; the protected
 * constructor passes the binding component, root and observed local field count to
 * ViewDataBinding, then stores both views, which never change afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of activity_home (DrawerNavigationBinding): the drawer and its navigation view.
 */
public abstract class NavigationDrawerBaseBinding extends ViewDataBinding {

    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final com.google.android.material.navigation.NavigationView navigationView;

    protected NavigationDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , com.google.android.material.navigation.NavigationView navigationView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
}
