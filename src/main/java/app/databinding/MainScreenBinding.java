/*
 * Declares the final view fields of a screen with a title, subtitle and count text, a list
 * container, and a footer that holds an action text. A data-binding subclass assigns them once
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding extends ViewDataBinding {
  public final TextView title;

  public final LinearLayout listContainer;

  public final TextView subtitle;

  public final TextView count;

  public final RelativeLayout footer;

  public final TextView actionText;

  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout listContainer, TextView subtitle, TextView count,
      RelativeLayout footer, TextView actionText) {
    // The base class is built first, with the binding component, root and observed-field count;
    // the view fields follow in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.listContainer = listContainer;
    this.subtitle = subtitle;
    this.count = count;
    this.footer = footer;
    this.actionText = actionText;
  }
}
