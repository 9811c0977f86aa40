/*
 * Holds the dialog's views as public final fields, so callers reach every control and text without
 * lookups. The protected constructor initialises ViewDataBinding with the binding component, root
 * and observed field count, then sets each field once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of fragment_add_watchlist_game (MatchDetailBinding): the add-to-watch-list dialog.
 */
public abstract class ProfileDetailBaseBinding extends ViewDataBinding {

    public final android.widget.TextView addVs;
    public final android.widget.RelativeLayout bodyContainer;
    /**
     * The share and calendar controls are RelativeLayouts rather than Button widgets, so click
     * handling is attached to the whole layout.
     */
    public final android.widget.RelativeLayout btnShare;
    public final android.widget.RelativeLayout btnShareToCalendar;
    public final android.widget.ImageView closeButton;
    public final android.widget.LinearLayout container;
    /**
     * LoginButton from the Facebook login SDK; its login flow is configured through that widget's
     * own API.
     */
    public final com.facebook.login.widget.LoginButton fbLoginButton;
    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.RelativeLayout gameContainer;
    public final android.widget.TextView gameLeague;
    public final android.widget.TextView gameTime;
    /**
     * Both images are Fresco drawee views, loaded through Fresco rather than set directly as
     * bitmaps.
     */
    public final com.facebook.drawee.view.SimpleDraweeView image;
    public final com.facebook.drawee.view.SimpleDraweeView imageThumbnail;
    public final android.widget.LinearLayout linearContainer;
    /**
     * A ListView, so its rows come from whatever adapter a caller sets on it.
     */
    public final android.widget.ListView listView;
    public final android.widget.LinearLayout matchInfo;
    public final android.widget.TextView matchSupport;
    public final android.widget.TextView openDeletePopup;
    public final android.widget.TextView opponent;
    public final android.widget.TextView organizer;
    public final android.widget.TextView shareDesc1;
    public final android.widget.TextView shareDesc2;
    public final android.widget.TextView topLabel;

    /**
     * Twenty-three views arrive in a fixed order that must match the subclass's arguments exactly.
     * Ten TextViews, five RelativeLayouts, three LinearLayouts and two drawee views share types,
     * so a swapped pair compiles and binds fields to the wrong views.
     */
    protected ProfileDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addVs
        , android.widget.RelativeLayout bodyContainer
        , android.widget.RelativeLayout btnShare
        , android.widget.RelativeLayout btnShareToCalendar
        , android.widget.ImageView closeButton
        , android.widget.LinearLayout container
        , com.facebook.login.widget.LoginButton fbLoginButton
        , android.widget.RelativeLayout bottomLayout
        , android.widget.RelativeLayout gameContainer
        , android.widget.TextView gameLeague
        , android.widget.TextView gameTime
        , com.facebook.drawee.view.SimpleDraweeView image
        , com.facebook.drawee.view.SimpleDraweeView imageThumbnail
        , android.widget.LinearLayout linearContainer
        , android.widget.ListView listView
        , android.widget.LinearLayout matchInfo
        , android.widget.TextView matchSupport
        , android.widget.TextView openDeletePopup
        , android.widget.TextView opponent
        , android.widget.TextView organizer
        , android.widget.TextView shareDesc1
        , android.widget.TextView shareDesc2
        , android.widget.TextView topLabel
        ) {
        // ViewDataBinding must be set up before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.addVs = addVs;
        this.bodyContainer = bodyContainer;
        this.btnShare = btnShare;
        this.btnShareToCalendar = btnShareToCalendar;
        this.closeButton = closeButton;
        this.container = container;
        this.fbLoginButton = fbLoginButton;
        this.bottomLayout = bottomLayout;
        this.gameContainer = gameContainer;
        this.gameLeague = gameLeague;
        this.gameTime = gameTime;
        this.image = image;
        this.imageThumbnail = imageThumbnail;
        this.linearContainer = linearContainer;
        this.listView = listView;
        this.matchInfo = matchInfo;
        this.matchSupport = matchSupport;
        this.openDeletePopup = openDeletePopup;
        this.opponent = opponent;
        this.organizer = organizer;
        this.shareDesc1 = shareDesc1;
        this.shareDesc2 = shareDesc2;
        this.topLabel = topLabel;
    }
}
