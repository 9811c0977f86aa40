/*
 * Abstract binding exposing an image view, a drawee avatar and a name text view. The constructor
 * passes the root to ViewDataBinding first, then stores the three views a subclass located.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView avatar;
  @NonNull
  public final android.widget.TextView name;

  protected IconNameBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.ImageView icon
    , com.facebook.drawee.view.SimpleDraweeView avatar
    , android.widget.TextView name
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
    this.name = name;
  }
}
