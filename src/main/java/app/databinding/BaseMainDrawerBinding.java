/*
 * Abstract data-binding holder for a drawer screen: a DrawerLayout with a navigation view, tab
 * layout, view pager, footer tab view, header and content containers, plus the binding of an
 * included toolbar layout. All references are public final and fixed by the constructor, and
 * subclasses own the dirty-flag and rebind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.taltebex.widget.FooterTabView;

public abstract class BaseMainDrawerBinding extends ViewDataBinding {
    public final RelativeLayout contentContainer;
    public final DrawerLayout drawerLayout;
    public final FooterTabView footerTab;
    public final RelativeLayout headerContainer;
    public final NavigationView navigationView;
    public final TabLayout tabLayout;
    public final ToolbarBinding toolbar;
    public final ViewPager viewPager;

    /**
     * The two RelativeLayouts share a type, so a subclass must pass the header first and the
     * content second; swapping them still compiles but wires the wrong views.
     */
    protected BaseMainDrawerBinding(Object obj, View view, int i, DrawerLayout drawerLayout2, FooterTabView footerTabView, NavigationView navigationView2, TabLayout tabLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ToolbarBinding toolbarBinding, ViewPager viewPager2) {
        super(obj, view, i);
        this.drawerLayout = drawerLayout2;
        this.footerTab = footerTabView;
        this.navigationView = navigationView2;
        this.tabLayout = tabLayout2;
        this.headerContainer = relativeLayout;
        this.contentContainer = relativeLayout2;
        this.toolbar = toolbarBinding;
        this.viewPager = viewPager2;
    }
}
