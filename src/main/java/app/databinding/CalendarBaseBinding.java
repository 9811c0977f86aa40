/*
 * Holds the views of a calendar screen as public final fields that subclasses fill once through
 * the constructor. The views cover a date row with left and right controls, filter controls, a
 * list, a footer tab bar and an included toolbar binding. No binding logic lives here. Dirty
 * tracking and rebinding are left to subclasses such as CalendarFilterBinding, which pass each
 * view from their mapped bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.widget.FooterTabView;

public abstract class CalendarBaseBinding extends ViewDataBinding {

    public final TextView dateText;

    public final TextView dateCenterText;

    public final RelativeLayout dateContainer;

    public final RelativeLayout dateSettingContainer;

    public final TextView endDateText;

    public final RelativeLayout filterButton;

    public final RelativeLayout filterContainer;

    public final FooterTabView footerTab;

    public final ImageView icon;

    public final ImageView leftCloseIcon;

    public final ImageView leftIcon;

    public final RecyclerView listView;

    public final TextView noMatchText;

    public final ImageView rightCloseIcon;

    public final ImageView rightIcon;

    public final TextView startDateText;

    public final RelativeLayout contentContainer;

    /**
     * The included toolbar is held as its own binding object rather than as a view, so a subclass
     * must pass the ToolbarBinding built for the include.
     */
    public final ToolbarBinding toolbar;

    public final TextView weekDayText;

    /**
     * Passes root, container and index straight to ViewDataBinding, then stores each view argument
     * in the field of the same name. Many arguments share a type, so a caller that swaps two of
     * them still compiles but fills the wrong field.
     */
    protected CalendarBaseBinding(Object root, View container, int index
            , TextView dateText
            , TextView dateCenterText
            , RelativeLayout dateContainer
            , RelativeLayout dateSettingContainer
            , TextView endDateText
            , RelativeLayout filterButton
            , RelativeLayout filterContainer
            , FooterTabView footerTab
            , ImageView icon
            , ImageView leftCloseIcon
            , ImageView leftIcon
            , RecyclerView listView
            , TextView noMatchText
            , ImageView rightCloseIcon
            , ImageView rightIcon
            , TextView startDateText
            , RelativeLayout contentContainer
            , ToolbarBinding toolbar
            , TextView weekDayText
        ) {
        super(root, container, index);
        this.dateText = dateText;
        this.dateCenterText = dateCenterText;
        this.dateContainer = dateContainer;
        this.dateSettingContainer = dateSettingContainer;
        this.endDateText = endDateText;
        this.filterButton = filterButton;
        this.filterContainer = filterContainer;
        this.footerTab = footerTab;
        this.icon = icon;
        this.leftCloseIcon = leftCloseIcon;
        this.leftIcon = leftIcon;
        this.listView = listView;
        this.noMatchText = noMatchText;
        this.rightCloseIcon = rightCloseIcon;
        this.rightIcon = rightIcon;
        this.startDateText = startDateText;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.weekDayText = weekDayText;
    }

}
