/*
 * Declares references to a list screen's views: a RecyclerView, a ProgressBar, an empty-state
 * text, icons, several text and layout containers, and an included toolbar binding. A concrete
 * subclass passes all fifteen through the constructor. The fields are public and final, and the
 * class performs no binding of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadingListBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final LinearLayout headerLayout;

  public final RelativeLayout topLayout;

  public final RelativeLayout bottomLayout;

  public final LinearLayout footerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  public final RelativeLayout leftLayout;

  public final RelativeLayout rightLayout;

  /**
   * This is a nested binding, not a View, so the toolbar's views are reached through its fields
   * and its root through getRoot().
   */
  public final ToolbarBinding includedToolbar;

  /**
   * Arguments are positional and several share a type, so passing two TextViews or two
   * RelativeLayouts in swapped order compiles but wires the wrong views.
   */
  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, ImageView iconStart, ImageView iconEnd, ProgressBar progressBar,
      RecyclerView recyclerView, LinearLayout headerLayout, RelativeLayout topLayout,
      RelativeLayout bottomLayout, LinearLayout footerLayout, TextView titleText,
      TextView subtitleText, TextView countText, RelativeLayout leftLayout,
      RelativeLayout rightLayout, ToolbarBinding includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.includedToolbar = includedToolbar;
  }
}
