/*
 * Declares the final views of a layout for a live entry, for a data-binding subclass to assign. It
 * has text views for the title, start time, a live label, reair, record and two free texts, a
 * forward image and a time container. It also keeps the Live item last given to setLive.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.Live;

public abstract class LiveItemBinding extends ViewDataBinding {
  public final ImageView forward;

  public final TextView free;

  public final TextView freeTextView;

  public final TextView liveLabel;

  public final TextView reair;

  public final TextView record;

  public final TextView startTime;

  public final LinearLayout timeTopContainer;

  public final TextView title;

  /**
   * Protected so that subclasses can store the item passed to setLive.
   */
  protected Live liveItem;

  protected LiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView forward, TextView free, TextView freeTextView, TextView liveLabel, TextView reair,
      TextView record, TextView startTime, LinearLayout timeTopContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forward = forward;
    this.free = free;
    this.freeTextView = freeTextView;
    this.liveLabel = liveLabel;
    this.reair = reair;
    this.record = record;
    this.startTime = startTime;
    this.timeTopContainer = timeTopContainer;
    this.title = title;
  }

  /**
   * Implementations receive the item for this layout; the subclass shown in LiveItemBindingImpl
   * only stores it.
   */
  public abstract void setLive(Live liveItem);
}
