/*
 * Abstract binding for the profile row that exposes two drawee images (icon and sportIcon), two
 * text views (name and subTitle), the next image and the parent container as public final fields.
 * The constructor initialises ViewDataBinding with the root and observed-field count before
 * storing the views a concrete subclass pulls out of its mapped slot array.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView icon;
  @NonNull
  public final android.widget.TextView name;
  @NonNull
  public final android.widget.ImageView next;
  @NonNull
  public final android.widget.RelativeLayout parentContainer;
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView sportIcon;
  @NonNull
  public final android.widget.TextView subTitle;

  protected ProfileLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , com.facebook.drawee.view.SimpleDraweeView icon
    , android.widget.TextView name
    , android.widget.ImageView next
    , android.widget.RelativeLayout parentContainer
    , com.facebook.drawee.view.SimpleDraweeView sportIcon
    , android.widget.TextView subTitle
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.name = name;
    this.next = next;
    this.parentContainer = parentContainer;
    this.sportIcon = sportIcon;
    this.subTitle = subTitle;
  }
}
