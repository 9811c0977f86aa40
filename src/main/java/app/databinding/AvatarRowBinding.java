/*
 * Abstract binding for a row layout that exposes a check box, a drawee avatar image, a name label
 * and the enclosing relative layout as public final fields. A concrete subclass supplies the
 * views, and the constructor forwards the tree to ViewDataBinding and stores them.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView avatar;
  @NonNull
  public final android.widget.TextView name;
  @NonNull
  public final android.widget.RelativeLayout container;

  protected AvatarRowBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.CheckBox checkBox
    , com.facebook.drawee.view.SimpleDraweeView avatar
    , android.widget.TextView name
    , android.widget.RelativeLayout container
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.checkBox = checkBox;
    this.avatar = avatar;
    this.name = name;
    this.container = container;
  }
}
