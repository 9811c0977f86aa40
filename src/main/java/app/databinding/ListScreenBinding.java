/*
 * Declares the final view fields of a screen with two RecyclerViews, a header and a container, for
 * a data-binding subclass to assign through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final RecyclerView dateListView;

  public final LinearLayout header;

  public final RecyclerView listView;

  public final RelativeLayout container;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dateListView, LinearLayout header, RecyclerView listView,
      RelativeLayout container) {
    // The base class is built first; each view field is then assigned once and cannot change
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateListView = dateListView;
    this.header = header;
    this.listView = listView;
    this.container = container;
  }
}
