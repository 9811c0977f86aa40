/*
 * Abstract binding base for a live-detail layout that holds 14 views and a Live variable. Views
 * arrive already resolved through the constructor and are kept in public final fields, so callers
 * reach them directly. Concrete subclasses supply setLive and decide how a new value is stored and
 * rebound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LiveDetailBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleText;
    /**
     * Each view field is final and set once in the constructor; callers read it but cannot replace
     * it.
     */
    public final android.widget.ImageView iconView;
    public final android.widget.TextView dateText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView subtitleText;
    public final android.widget.LinearLayout infoContainer;
    public final android.widget.TextView statusText;
    public final android.widget.TextView scoreText;
    public final android.widget.TextView timeText;
    public final android.widget.LinearLayout detailContainer;
    public final android.widget.TextView footerText;
    public final android.widget.LinearLayout footerContainer;
    public final android.widget.TextView countText;
    public final android.widget.ImageView badgeIcon;
    // getters and setters
    public abstract void setLive(com.taltebex.entity.Live live);
    // variables
    protected com.taltebex.entity.Live mLive;

    /**
     * Views are matched by position. Many parameters share a type, for example eight TextViews, so
     * swapping two of them still compiles but wires the wrong view to the field.
     */
    protected LiveDetailBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleText, android.widget.ImageView iconView, android.widget.TextView dateText, android.widget.TextView priceText, android.widget.TextView subtitleText, android.widget.LinearLayout infoContainer, android.widget.TextView statusText, android.widget.TextView scoreText, android.widget.TextView timeText, android.widget.LinearLayout detailContainer, android.widget.TextView footerText, android.widget.LinearLayout footerContainer, android.widget.TextView countText, android.widget.ImageView badgeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.dateText = dateText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.infoContainer = infoContainer;
        this.statusText = statusText;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.detailContainer = detailContainer;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
        this.countText = countText;
        this.badgeIcon = badgeIcon;
    }
}
