/*
 * Holds final references to a RecyclerView, three select-button layouts and an included
 * ToolbarBinding, all stored once by the protected constructor. _localFieldCount tells
 * ViewDataBinding how many observed fields the subclass tracks; SelectListBinding passes 1 for its
 * toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerContentBinding extends ViewDataBinding {

  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.RelativeLayout selectButtonContainer;
  public final android.widget.RelativeLayout selectButtonParent;
  public final android.widget.RelativeLayout selectButton;
  public final ToolbarBinding toolbar;

  protected RecyclerContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , android.widget.RelativeLayout selectButtonContainer
    , android.widget.RelativeLayout selectButtonParent
    , android.widget.RelativeLayout selectButton
    , ToolbarBinding toolbar
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.selectButtonContainer = selectButtonContainer;
    this.selectButtonParent = selectButtonParent;
    this.selectButton = selectButton;
    this.toolbar = toolbar;
  }

}
