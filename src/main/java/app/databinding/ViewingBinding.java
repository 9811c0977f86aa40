/*
 * Abstract binding for a public viewing item with icon, title, subtitle and date views plus one
 * bindable variable, publicViewing. The views are fixed in the constructor. The variable starts
 * null, and a concrete subclass implements setPublicViewing to supply it.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.PublicViewing;

public abstract class ViewingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.TextView subtitle;
  @NonNull
  public final android.widget.TextView date;
  // variables
  @Nullable
  protected PublicViewing publicViewing;

  protected ViewingBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.ImageView icon
    , android.widget.TextView title
    , android.widget.TextView subtitle
    , android.widget.TextView date
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.date = date;
  }

  public abstract void setPublicViewing(@Nullable PublicViewing publicViewing);
}
