/*
 * Base binding that stores a banner's container, an image view, a BannerImageView and a title, as
 * handed over by a subclass. It has no logic of its own; the subclass's constructor argument order
 * decides which view fills each field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltebex.widget.BannerImageView;

public abstract class BannerImageBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final ImageView image;

  public final BannerImageView banner;

  public final TextView title;

  protected BannerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ImageView image, BannerImageView banner, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.banner = banner;
    this.title = title;
  }
}
