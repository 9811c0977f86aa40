package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a list and a text view. The fields are final and are set once, by the
 * subclass.
 */
public abstract class ListTextBinding extends ViewDataBinding {

  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView text;

  protected ListTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , android.widget.TextView text
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.text = text;
  }

}
