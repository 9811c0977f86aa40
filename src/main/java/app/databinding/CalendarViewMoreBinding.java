package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

/**
 * Holder for item_calendar_item_view_more. Its single field is a LinearLayout named root.
 */
public abstract class CalendarViewMoreBinding extends ViewDataBinding {

  /**
   * This is not the view returned by getRoot(), and not the root parameter of inflate, which is
   * the parent ViewGroup.
   */
  public final android.widget.LinearLayout root;

  protected CalendarViewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout root
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Inflates the <code>item_calendar_item_view_more</code> layout.
   *
   * @param inflater The LayoutInflater with which to inflate the view hierarchy.
   * @param root The view group to attach the inflated view hierarchy to (as specified by
   *             {@code attachToRoot}).
   * @param attachToRoot Whether the inflated view hierarchy should be attached to the {@code root}
   *                     parameter.
   * @return A new view hierarchy instance.
   */
  public static CalendarViewMoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the <code>item_calendar_item_view_more</code> layout
   * with the specified binding component.
   *
   * @param inflater The LayoutInflater with which to inflate the view hierarchy.
   * @param root The view group to attach the inflated view hierarchy to (as specified by
   *             {@code attachToRoot}).
   * @param attachToRoot Whether the inflated view hierarchy should be attached to the {@code root}
   *                     parameter.
   * @param bindingComponent The binding component to use with data binding.
   * @return A new view hierarchy instance.
   */
  @Deprecated
  public static CalendarViewMoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root supplies only layout parameters and the new hierarchy is not
    // added to it.
    return (CalendarViewMoreBinding)ViewDataBinding.<CalendarViewMoreBinding>inflateInternal(inflater, R.layout.item_calendar_item_view_more, root, attachToRoot, bindingComponent);
  }
}
