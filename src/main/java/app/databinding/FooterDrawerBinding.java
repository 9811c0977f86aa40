package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a drawer container, a footer tab and an included toolbar. The toolbar is a
 * nested binding, not a view.
 */
public abstract class FooterDrawerBinding extends ViewDataBinding {

  public final android.widget.RelativeLayout drawerContainer;
  public final com.taltebex.widget.FooterTabView footerTab;
  public final android.widget.RelativeLayout footerContainer;
  public final ToolbarBinding toolbar;

  protected FooterDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.RelativeLayout drawerContainer
    , com.taltebex.widget.FooterTabView footerTab
    , android.widget.RelativeLayout footerContainer
    , ToolbarBinding toolbar
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerContainer = drawerContainer;
    this.footerTab = footerTab;
    this.footerContainer = footerContainer;
    this.toolbar = toolbar;
  }

}
