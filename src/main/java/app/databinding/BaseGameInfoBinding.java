/*
 * Groups seventeen views of a game information layout into final public fields that a subclass
 * fills once through the protected constructor. The fields are two top containers and then icons,
 * titles, subtitles and layouts for the info, second, third and fourth sections. Callers read or
 * update these views directly, and the class adds no behaviour beyond storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseGameInfoBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout containerOne;
    @NonNull
    public final RelativeLayout containerTwo;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final TextView infoTitle;
    @NonNull
    public final TextView infoSubtitle;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final TextView secondTitle;
    @NonNull
    public final TextView secondSubtitle;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final TextView thirdTitle;
    @NonNull
    public final RelativeLayout fourthContainer;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final LinearLayout fourthLayout;

    /**
     * The seventeen view arguments are seven TextViews, four LinearLayouts, three ImageViews and
     * three RelativeLayouts, so an argument in the wrong position still compiles and binds the
     * wrong view without any error.
     */
    protected BaseGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout containerOne
            , RelativeLayout containerTwo
            , LinearLayout infoLayout
            , ImageView infoIcon
            , TextView infoTitle
            , TextView infoSubtitle
            , ImageView secondIcon
            , TextView secondTitle
            , TextView secondSubtitle
            , LinearLayout secondLayout
            , TextView thirdText
            , LinearLayout thirdLayout
            , ImageView thirdIcon
            , TextView thirdTitle
            , RelativeLayout fourthContainer
            , TextView fourthText
            , LinearLayout fourthLayout
    ) {
        // The base constructor receives the binding component, the root and the count of observed
        // local fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.infoLayout = infoLayout;
        this.infoIcon = infoIcon;
        this.infoTitle = infoTitle;
        this.infoSubtitle = infoSubtitle;
        this.secondIcon = secondIcon;
        this.secondTitle = secondTitle;
        this.secondSubtitle = secondSubtitle;
        this.secondLayout = secondLayout;
        this.thirdText = thirdText;
        this.thirdLayout = thirdLayout;
        this.thirdIcon = thirdIcon;
        this.thirdTitle = thirdTitle;
        this.fourthContainer = fourthContainer;
        this.fourthText = fourthText;
        this.fourthLayout = fourthLayout;
    }
}
