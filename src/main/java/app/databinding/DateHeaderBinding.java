/*
 * Declares the final view fields of a layout with a date text, its container and a weekday text; a
 * data-binding subclass fills them through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DateHeaderBinding extends ViewDataBinding {
  public final TextView date;

  public final RelativeLayout dateContainer;

  public final TextView weekDay;

  /**
   * The base class takes the binding component, root and count of observed fields before any view
   * field is assigned.
   */
  protected DateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, RelativeLayout dateContainer, TextView weekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dateContainer = dateContainer;
    this.weekDay = weekDay;
  }
}
