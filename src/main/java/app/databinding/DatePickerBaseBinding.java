/*
 * Base binding for a date-picker screen. It holds a bar of start and end dates with icons and
 * close buttons, a filter button and row, a list, a date display, a footer tab, a no-match text, a
 * progress bar and an included toolbar binding. It only stores what a subclass passes in, each as
 * a final public field. toolbarMain is a binding, not a view, so the toolbar's views are reached
 * through its own fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.widget.FooterTabView;

public abstract class DatePickerBaseBinding extends ViewDataBinding {
  public final TextView date;

  public final TextView dateCenter;

  public final RelativeLayout dateContainer;

  public final RelativeLayout dateSettingContainer;

  public final TextView endDate;

  public final RelativeLayout filterButton;

  public final RelativeLayout filterContainer;

  public final FooterTabView footerTab;

  public final ImageView icon;

  public final ImageView leftClose;

  public final ImageView leftIcon;

  public final RecyclerView listView;

  public final TextView noMatchText;

  public final ProgressBar progress;

  public final ImageView rightClose;

  public final ImageView rightIcon;

  public final TextView startDate;

  public final RelativeLayout filterRow;

  /**
   * A nested binding for an included layout. DatePickerBinding runs its bindings and forwards
   * invalidateAll to it.
   */
  public final ToolbarBinding toolbarMain;

  public final TextView weekDay;

  /**
   * The twenty parameters follow the field order. A subclass passing slots in another order binds
   * views to the wrong names.
   */
  protected DatePickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView dateCenter, RelativeLayout dateContainer,
      RelativeLayout dateSettingContainer, TextView endDate, RelativeLayout filterButton,
      RelativeLayout filterContainer, FooterTabView footerTab, ImageView icon, ImageView leftClose,
      ImageView leftIcon, RecyclerView listView, TextView noMatchText, ProgressBar progress,
      ImageView rightClose, ImageView rightIcon, TextView startDate, RelativeLayout filterRow,
      ToolbarBinding toolbarMain, TextView weekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dateCenter = dateCenter;
    this.dateContainer = dateContainer;
    this.dateSettingContainer = dateSettingContainer;
    this.endDate = endDate;
    this.filterButton = filterButton;
    this.filterContainer = filterContainer;
    this.footerTab = footerTab;
    this.icon = icon;
    this.leftClose = leftClose;
    this.leftIcon = leftIcon;
    this.listView = listView;
    this.noMatchText = noMatchText;
    this.progress = progress;
    this.rightClose = rightClose;
    this.rightIcon = rightIcon;
    this.startDate = startDate;
    this.filterRow = filterRow;
    this.toolbarMain = toolbarMain;
    this.weekDay = weekDay;
  }
}
