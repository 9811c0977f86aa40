/*
 * Holds one row's views as public final fields for callers to fill. The protected constructor sets
 * up ViewDataBinding with the binding component, root and observed field count, then stores each
 * view in the order the subclass passes them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of item_topics (ScheduleItemBinding): one topic row with its date, sport icon and
 * favourite button.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final android.widget.TextView nameText;
    public final android.widget.LinearLayout dayContainer;
    public final android.widget.ImageView favoriteButton;
    public final android.widget.TextView bioText;
    public final android.widget.RelativeLayout parentContainer;
    /**
     * A Fresco drawee view, so its image is normally loaded through Fresco from a URI.
     */
    public final com.facebook.drawee.view.SimpleDraweeView sportIcon;
    public final android.widget.TextView followersText;
    public final android.widget.TextView followingText;
    public final android.widget.TextView postsText;
    public final android.widget.TextView emailText;

    /**
     * Six of the parameters are TextViews, so the argument order the subclass uses is the only
     * thing tying each text field to its view; a swap still compiles.
     */
    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText
        , android.widget.LinearLayout dayContainer
        , android.widget.ImageView favoriteButton
        , android.widget.TextView bioText
        , android.widget.RelativeLayout parentContainer
        , com.facebook.drawee.view.SimpleDraweeView sportIcon
        , android.widget.TextView followersText
        , android.widget.TextView followingText
        , android.widget.TextView postsText
        , android.widget.TextView emailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.dayContainer = dayContainer;
        this.favoriteButton = favoriteButton;
        this.bioText = bioText;
        this.parentContainer = parentContainer;
        this.sportIcon = sportIcon;
        this.followersText = followersText;
        this.followingText = followingText;
        this.postsText = postsText;
        this.emailText = emailText;
    }
}
