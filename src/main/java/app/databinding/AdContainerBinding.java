/*
 * Holds the three RelativeLayout views of an ad layout: the area above the ad, the area below it
 * and the ad container. Subclasses pass in views they have already found in an inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AdContainerBinding extends ViewDataBinding {
  public final RelativeLayout aboveAd;

  public final RelativeLayout belowAd;

  public final RelativeLayout adContainer;

  protected AdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aboveAd, RelativeLayout belowAd, RelativeLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboveAd = aboveAd;
    this.belowAd = belowAd;
    this.adContainer = adContainer;
  }
}
