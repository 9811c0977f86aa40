/*
 * Abstract binding holding two text views, weekday and date, which a subclass finds in the
 * inflated tree and passes to the constructor to be stored.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView weekday;
  @NonNull
  public final android.widget.TextView date;

  protected DateLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.TextView weekday
    , android.widget.TextView date
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.weekday = weekday;
    this.date = date;
  }
}
