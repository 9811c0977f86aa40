/*
 * Base binding for a banner with an image, a title, and a forward button inside a button
 * container. It keeps the four views a subclass passes in as final public fields. The
 * constructor's parameter order must match the casts the subclass makes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltebex.widget.BannerBottomImageView;

public abstract class BannerBottomBinding extends ViewDataBinding {
  public final RelativeLayout buttonContainer;

  public final ImageView forwardButton;

  public final BannerBottomImageView image;

  public final TextView title;

  protected BannerBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonContainer, ImageView forwardButton, BannerBottomImageView image,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.forwardButton = forwardButton;
    this.image = image;
    this.title = title;
  }
}
