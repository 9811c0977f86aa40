/*
 * Exposes the notification-settings views as 27 public final fields that the subclass fills once
 * through the constructor. The fields, the constructor parameters and the subclass's slot numbers
 * 1 to 27 all run in the same alphabetical order, so a view added in one place must be added at
 * the matching position in all three. No variable or binding expression writes to these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of fragment_game_notification_setting (GameSettingsBindingImpl): the game notification
 * switches and the favourite buttons of its sport, league and teams.
 */
public abstract class GameSettingsBinding extends ViewDataBinding {

    /**
     * Four fields are Switch widgets (beforeStartSwitch, previousDaySwitch, ticketSwitch,
     * todaySwitch); no code here sets or observes their checked state.
     */
    public final android.widget.Switch beforeStartSwitch;
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView collectionSetting;
    /**
     * container is the only LinearLayout field, while gameContainer, ticketContainer and the four
     * group containers are RelativeLayouts; changing a view's type in the layout means changing
     * its field here and its cast in the subclass.
     */
    public final android.widget.LinearLayout container;
    public final android.widget.RelativeLayout gameContainer;
    /**
     * league, opponent, organizer and sport each have a Button, Container, Favorite and Title
     * view; sport alone adds sportIcon.
     */
    public final android.widget.ImageView leagueButton;
    public final android.widget.RelativeLayout leagueContainer;
    public final android.widget.ImageView leagueFavorite;
    public final android.widget.TextView leagueTitle;
    public final android.widget.ImageView opponentButton;
    public final android.widget.RelativeLayout opponentContainer;
    public final android.widget.ImageView opponentFavorite;
    public final android.widget.TextView opponentTitle;
    public final android.widget.ImageView organizerButton;
    public final android.widget.RelativeLayout organizerContainer;
    public final android.widget.ImageView organizerFavorite;
    public final android.widget.TextView organizerTitle;
    public final android.widget.Switch previousDaySwitch;
    public final android.widget.ImageView sportButton;
    public final android.widget.RelativeLayout sportContainer;
    public final android.widget.ImageView sportFavorite;
    public final android.widget.ImageView sportIcon;
    public final android.widget.TextView sportTitle;
    public final android.widget.RelativeLayout ticketContainer;
    public final android.widget.Switch ticketSwitch;
    public final android.widget.TextView ticketTarget;
    public final android.widget.Switch todaySwitch;

    /**
     * Stores each argument as given with no null check, so a slot that mapBindings left null
     * reaches its field as null.
     */
    protected GameSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Switch beforeStartSwitch
        , android.widget.ImageView closeButton
        , android.widget.TextView collectionSetting
        , android.widget.LinearLayout container
        , android.widget.RelativeLayout gameContainer
        , android.widget.ImageView leagueButton
        , android.widget.RelativeLayout leagueContainer
        , android.widget.ImageView leagueFavorite
        , android.widget.TextView leagueTitle
        , android.widget.ImageView opponentButton
        , android.widget.RelativeLayout opponentContainer
        , android.widget.ImageView opponentFavorite
        , android.widget.TextView opponentTitle
        , android.widget.ImageView organizerButton
        , android.widget.RelativeLayout organizerContainer
        , android.widget.ImageView organizerFavorite
        , android.widget.TextView organizerTitle
        , android.widget.Switch previousDaySwitch
        , android.widget.ImageView sportButton
        , android.widget.RelativeLayout sportContainer
        , android.widget.ImageView sportFavorite
        , android.widget.ImageView sportIcon
        , android.widget.TextView sportTitle
        , android.widget.RelativeLayout ticketContainer
        , android.widget.Switch ticketSwitch
        , android.widget.TextView ticketTarget
        , android.widget.Switch todaySwitch
        ) {
        // The count passed up is the number of observable local fields the base class tracks; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow parameter order; being public final, the fields cannot be replaced
        // after construction.
        this.beforeStartSwitch = beforeStartSwitch;
        this.closeButton = closeButton;
        this.collectionSetting = collectionSetting;
        this.container = container;
        this.gameContainer = gameContainer;
        this.leagueButton = leagueButton;
        this.leagueContainer = leagueContainer;
        this.leagueFavorite = leagueFavorite;
        this.leagueTitle = leagueTitle;
        this.opponentButton = opponentButton;
        this.opponentContainer = opponentContainer;
        this.opponentFavorite = opponentFavorite;
        this.opponentTitle = opponentTitle;
        this.organizerButton = organizerButton;
        this.organizerContainer = organizerContainer;
        this.organizerFavorite = organizerFavorite;
        this.organizerTitle = organizerTitle;
        this.previousDaySwitch = previousDaySwitch;
        this.sportButton = sportButton;
        this.sportContainer = sportContainer;
        this.sportFavorite = sportFavorite;
        this.sportIcon = sportIcon;
        this.sportTitle = sportTitle;
        this.ticketContainer = ticketContainer;
        this.ticketSwitch = ticketSwitch;
        this.ticketTarget = ticketTarget;
        this.todaySwitch = todaySwitch;
    }
}
