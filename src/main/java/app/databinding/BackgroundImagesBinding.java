/*
 * Base for layouts that show three image views and their container, a RecyclerView, and a date
 * text with its container and a weekday text. It stores the views a subclass has already located
 * and exposes them as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BackgroundImagesBinding extends ViewDataBinding {
  /**
   * The three image views come from separate binding slots. The order of the constructor
   * parameters, not the field names, decides which view lands in which field.
   */
  public final SimpleDraweeView backgroundImage;

  public final SimpleDraweeView backgroundImage1;

  public final SimpleDraweeView backgroundImage2;

  public final RelativeLayout backgroundImageContainer;

  public final TextView date;

  public final RelativeLayout dateContainer;

  public final RecyclerView recyclerView;

  public final TextView weekDay;

  protected BackgroundImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView backgroundImage, SimpleDraweeView backgroundImage1,
      SimpleDraweeView backgroundImage2, RelativeLayout backgroundImageContainer, TextView date,
      RelativeLayout dateContainer, RecyclerView recyclerView, TextView weekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.backgroundImage1 = backgroundImage1;
    this.backgroundImage2 = backgroundImage2;
    this.backgroundImageContainer = backgroundImageContainer;
    this.date = date;
    this.dateContainer = dateContainer;
    this.recyclerView = recyclerView;
    this.weekDay = weekDay;
  }
}
