/*
 * Abstract binding base for a main screen layout: 31 views plus one nested binding for an included
 * layout, each stored in a public final field. The constructor only passes the component, root and
 * local field count to ViewDataBinding and then assigns every field in parameter order. Rebinding
 * is left to a concrete subclass. The fields cover drawer, navigation, swipe-refresh, list and
 * image views, so callers can reach any of them through one object.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBinding extends ViewDataBinding {

    // views
    public final android.widget.RelativeLayout pageRoot;
    /**
     * Every view field is final and assigned exactly once in the constructor.
     */
    public final android.widget.LinearLayout bottomBar;
    public final com.taltebex.widget.CircleButtonLayout circleButton;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.ImageView closeIcon;
    /**
     * Five fields share the SimpleDraweeView type, so the order of constructor arguments is the
     * only thing that tells headerPhoto, avatarView, bannerView, logoView and profileView apart.
     */
    public final com.facebook.drawee.view.SimpleDraweeView headerPhoto;
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    public final com.facebook.drawee.view.SimpleDraweeView bannerView;
    public final com.facebook.drawee.view.SimpleDraweeView logoView;
    public final com.taltebex.widget.FitScreenWidthImageView fitImage;
    public final android.widget.RelativeLayout headerContainer;
    public final android.widget.ScrollView scrollView;
    public final com.facebook.drawee.view.SimpleDraweeView profileView;
    public final android.widget.LinearLayout listContainer;
    /**
     * Two RecyclerViews, recyclerView and secondRecycler, are kept in separate fields; they are
     * told apart by argument position.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.FrameLayout frameContainer;
    public final android.widget.RelativeLayout toolbarContainer;
    /**
     * Held alongside navigationView, so a caller can open or close the drawer through this
     * binding.
     */
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final android.widget.RelativeLayout menuContainer;
    public final com.taltebex.widget.FooterTabView footerTab;
    public final android.widget.RelativeLayout tabContainer;
    public final android.widget.RelativeLayout sideContainer;
    public final androidx.recyclerview.widget.RecyclerView secondRecycler;
    public final android.widget.ImageView emptyIcon;
    public final android.widget.TextView titleText;
    public final com.google.android.material.navigation.NavigationView navigationView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.TextView subtitleText;
    public final android.widget.RelativeLayout overlayContainer;
    public final android.widget.RelativeLayout loadingContainer;
    /**
     * A nested binding, not a view: it holds the ToolbarBinding for the included layout, so its
     * views are reached through this field's own members.
     */
    public final ToolbarBinding includedBinding;

    /**
     * Takes 31 views and then the included binding, in exactly the order the fields are declared.
     * There are eight RelativeLayouts and four ImageViews among them, so a misplaced argument of
     * the same type still compiles but binds the wrong view.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RelativeLayout pageRoot, android.widget.LinearLayout bottomBar, com.taltebex.widget.CircleButtonLayout circleButton, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.widget.ImageView closeIcon, com.facebook.drawee.view.SimpleDraweeView headerPhoto, com.facebook.drawee.view.SimpleDraweeView avatarView, com.facebook.drawee.view.SimpleDraweeView bannerView, com.facebook.drawee.view.SimpleDraweeView logoView, com.taltebex.widget.FitScreenWidthImageView fitImage, android.widget.RelativeLayout headerContainer, android.widget.ScrollView scrollView, com.facebook.drawee.view.SimpleDraweeView profileView, android.widget.LinearLayout listContainer, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout frameContainer, android.widget.RelativeLayout toolbarContainer, androidx.drawerlayout.widget.DrawerLayout drawerLayout, android.widget.RelativeLayout menuContainer, com.taltebex.widget.FooterTabView footerTab, android.widget.RelativeLayout tabContainer, android.widget.RelativeLayout sideContainer, androidx.recyclerview.widget.RecyclerView secondRecycler, android.widget.ImageView emptyIcon, android.widget.TextView titleText, com.google.android.material.navigation.NavigationView navigationView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView subtitleText, android.widget.RelativeLayout overlayContainer, android.widget.RelativeLayout loadingContainer, ToolbarBinding includedBinding) {
        // localFieldCount is passed through unchanged; it tells ViewDataBinding how many
        // observable field slots to reserve.
        super(bindingComponent, root, localFieldCount);
        this.pageRoot = pageRoot;
        this.bottomBar = bottomBar;
        this.circleButton = circleButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.headerPhoto = headerPhoto;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.logoView = logoView;
        this.fitImage = fitImage;
        this.headerContainer = headerContainer;
        this.scrollView = scrollView;
        this.profileView = profileView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.toolbarContainer = toolbarContainer;
        this.drawerLayout = drawerLayout;
        this.menuContainer = menuContainer;
        this.footerTab = footerTab;
        this.tabContainer = tabContainer;
        this.sideContainer = sideContainer;
        this.secondRecycler = secondRecycler;
        this.emptyIcon = emptyIcon;
        this.titleText = titleText;
        this.navigationView = navigationView;
        this.swipeRefresh = swipeRefresh;
        this.subtitleText = subtitleText;
        this.overlayContainer = overlayContainer;
        this.loadingContainer = loadingContainer;
        // The nested binding is assigned last, matching its place as the final parameter.
        this.includedBinding = includedBinding;
    }
}
