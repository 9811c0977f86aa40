package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a header container, its header text and a list. The fields are final and are
 * set once, by the subclass.
 */
public abstract class ListHeaderBinding extends ViewDataBinding {

  public final android.widget.RelativeLayout headerContainer;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView headerText;

  protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.RelativeLayout headerContainer
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , android.widget.TextView headerText
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
  }

}
