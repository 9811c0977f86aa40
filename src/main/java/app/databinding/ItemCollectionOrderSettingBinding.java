/*
 * Gives typed access to the views of an item layout whose root is a FrameLayout, using view
 * binding rather than data binding. inflate creates the layout and hands its root to bind. bind
 * looks up five child views by ID and either builds the holder or throws at the first one it
 * cannot find. The holder keeps nothing but these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;

public final class ItemCollectionOrderSettingBinding {
  /**
   * Kept private and exposed only through getRootView, typed as the FrameLayout that bind casts
   * the root to.
   */
  private final FrameLayout rootView;

  public final View border;

  public final SimpleDraweeView icon;

  public final TextView name;

  public final ImageView orderChangeButton;

  public final ConstraintLayout parentContainer;

  private ItemCollectionOrderSettingBinding(FrameLayout rootView, View border,
      SimpleDraweeView icon, TextView name, ImageView orderChangeButton,
      ConstraintLayout parentContainer) {
    this.rootView = rootView;
    this.border = border;
    this.icon = icon;
    this.name = name;
    this.orderChangeButton = orderChangeButton;
    this.parentContainer = parentContainer;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static ItemCollectionOrderSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the new root rather than the parent, and a
    // non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_collection_order_setting_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionOrderSettingBinding bind(View rootView) {
    // looks up each child view in turn; the first missing one is reported by its resource name
    int id;
    missingId: {
      id = R.id.border;
      View border = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = com.taltebex.android.R.id.icon;
      SimpleDraweeView icon = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.orderChangeButton;
      ImageView orderChangeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderChangeButton == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      ConstraintLayout parentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemCollectionOrderSettingBinding((FrameLayout) rootView, border, icon, name,
          orderChangeButton, parentContainer);
    }
    // Reached only through break missingId. id still holds the last ID tried, so if border and
    // icon are found but name is not, the message carries the resource name of R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
