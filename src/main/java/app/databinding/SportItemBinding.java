/*
 * Declares the final views of an item layout with a container, a left container holding an icon, a
 * title and a subtitle, a date container with a start date and weekday, a start time and a forward
 * image. A data-binding subclass assigns them through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SportItemBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final LinearLayout dateContainer;

  public final ImageView forward;

  public final RelativeLayout leftContainer;

  public final ImageView sportIcon;

  public final TextView startDate;

  public final TextView startTime;

  public final TextView subTitle;

  public final TextView title;

  public final TextView weekDay;

  protected SportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LinearLayout dateContainer, ImageView forward,
      RelativeLayout leftContainer, ImageView sportIcon, TextView startDate, TextView startTime,
      TextView subTitle, TextView title, TextView weekDay) {
    // The base class is built before any view field is set; each field is final and assigned once,
    // in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dateContainer = dateContainer;
    this.forward = forward;
    this.leftContainer = leftContainer;
    this.sportIcon = sportIcon;
    this.startDate = startDate;
    this.startTime = startTime;
    this.subTitle = subTitle;
    this.title = title;
    this.weekDay = weekDay;
  }
}
