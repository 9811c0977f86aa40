/*
 * Base binding for a titled list: a RelativeLayout container, a RecyclerView and a title text. It
 * stores the views passed by a subclass as final public fields, and the parameter order decides
 * which view fills each field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
