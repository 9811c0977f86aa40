/*
 * Gives typed access to the views of an item layout whose root is a RelativeLayout, through view
 * binding. inflate builds the layout and delegates to bind. bind resolves icon, name,
 * notificationButton, parentContainer and settingCount in that order. If all are present it
 * returns the holder; otherwise it throws, naming the first missing ID. No state is kept beyond
 * the final view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.taltebex.android.R;

public final class ItemCollectionSettingBinding {
  private final RelativeLayout rootView;

  public final SimpleDraweeView icon;

  public final TextView name;

  public final ImageView notificationButton;

  public final RelativeLayout parentContainer;

  public final TextView settingCount;

  private ItemCollectionSettingBinding(RelativeLayout rootView,
      SimpleDraweeView icon, TextView name, ImageView notificationButton,
      RelativeLayout parentContainer, TextView settingCount) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.notificationButton = notificationButton;
    this.parentContainer = parentContainer;
    this.settingCount = settingCount;
  }

  /**
   * Returns the same RelativeLayout that bind received and cast; it is never null for a holder
   * built by bind.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }

  public static ItemCollectionSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the new root; a non-null parent still supplies
    // layout params for it.
    View root = inflater.inflate(com.taltebex.android.R.layout.item_collection_setting_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionSettingBinding bind(View rootView) {
    // looks up each child view in turn; the first missing one is reported by its resource name
    int id;
    missingId: {
      id = R.id.icon;
      // findChildViewById searches the views inside rootView, and each cast assumes the layout
      // declares that ID with the matching widget type.
      SimpleDraweeView icon = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.taltebex.android.R.id.name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.taltebex.android.R.id.notificationButton;
      ImageView notificationButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = com.taltebex.android.R.id.parentContainer;
      RelativeLayout parentContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = com.taltebex.android.R.id.settingCount;
      TextView settingCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a layout with another root type fails on this cast.
      return new ItemCollectionSettingBinding((RelativeLayout) rootView, icon, name,
          notificationButton, parentContainer, settingCount);
    }
    // id is the one that failed last. For example, if icon and name resolve but notificationButton
    // does not, the message names R.id.notificationButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
