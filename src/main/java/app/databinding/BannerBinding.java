/*
 * Holds typed references to the views of one layout: a root and banner container, three plain
 * images, two banner slots each with a container, a BannerImageView and a title, a third slot with
 * a title, container and icon, further title and icon pairs, two extra icons, a thumbnail with its
 * container, and a footer title. It keeps no bindable state of its own. A concrete data binding
 * subclass finds the views and passes them in once, and callers then read the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.widget.BannerImageView;

/**
 * Abstract, so only a subclass that knows the layout can create it; every field is final and is
 * assigned exactly once, in the constructor.
 */
public abstract class BannerBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final RelativeLayout bannerContainer;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final RelativeLayout firstBannerContainer;
    public final BannerImageView firstBanner;
    public final TextView firstTitle;
    public final RelativeLayout secondBannerContainer;
    public final BannerImageView secondBanner;
    public final TextView secondTitle;
    public final TextView thirdTitle;
    public final RelativeLayout thirdBannerContainer;
    public final ImageView thirdIcon;
    public final TextView fourthTitle;
    public final ImageView fourthIcon;
    public final TextView fifthTitle;
    public final ImageView fifthIcon;
    public final ImageView sixthIcon;
    public final ImageView seventhIcon;
    public final SimpleDraweeView thumbnailView;
    public final RelativeLayout thumbnailContainer;
    public final TextView footerTitle;

    /**
     * Views are matched to fields purely by position, and many parameters share a type, so
     * swapping two ImageView or TextView arguments still compiles but wires the wrong view. i is
     * handed to ViewDataBinding as the number of observed local fields.
     */
    protected BannerBinding(Object bindingComponent, View view, int i, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout3, BannerImageView bannerImageView, TextView textView, RelativeLayout relativeLayout4, BannerImageView bannerImageView2, TextView textView2, TextView textView3, RelativeLayout relativeLayout5, ImageView imageView4, TextView textView4, ImageView imageView5, TextView textView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, SimpleDraweeView simpleDraweeView, RelativeLayout relativeLayout6, TextView textView6) {
        super(bindingComponent, view, i);
        this.rootLayout = relativeLayout;
        this.bannerContainer = relativeLayout2;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.firstBannerContainer = relativeLayout3;
        this.firstBanner = bannerImageView;
        this.firstTitle = textView;
        this.secondBannerContainer = relativeLayout4;
        this.secondBanner = bannerImageView2;
        this.secondTitle = textView2;
        this.thirdTitle = textView3;
        this.thirdBannerContainer = relativeLayout5;
        this.thirdIcon = imageView4;
        this.fourthTitle = textView4;
        this.fourthIcon = imageView5;
        this.fifthTitle = textView5;
        this.fifthIcon = imageView6;
        this.sixthIcon = imageView7;
        this.seventhIcon = imageView8;
        this.thumbnailView = simpleDraweeView;
        this.thumbnailContainer = relativeLayout6;
        this.footerTitle = textView6;
    }
}
