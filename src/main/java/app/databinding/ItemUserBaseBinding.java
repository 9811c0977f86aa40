/*
 * Exposes the card's six views as public final fields for the subclass constructor to fill once,
 * in parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of item_calendar_item (HorizontalScrollCellBinding): the panel card with its thumbnail,
 * name, title, official icon and favourite button.
 */
public abstract class ItemUserBaseBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final android.widget.ImageView favoriteButton;
    public final android.widget.TextView name;
    public final android.widget.ImageView officialIcon;
    /**
     * The one SimpleDraweeView field, a Fresco view; the other two images are plain ImageViews.
     */
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    public final android.widget.TextView subtitleText;

    /**
     * Stores the views as passed, without checks; the count is the number of observable local
     * fields the base class tracks.
     */
    protected ItemUserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cardLayout
        , android.widget.ImageView favoriteButton
        , android.widget.TextView name
        , android.widget.ImageView officialIcon
        , com.facebook.drawee.view.SimpleDraweeView avatarImage
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.favoriteButton = favoriteButton;
        this.name = name;
        this.officialIcon = officialIcon;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
    }
}
