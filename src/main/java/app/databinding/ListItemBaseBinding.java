/*
 * Base binding for a list item with a LinearLayout container, an image view and a title text. It
 * stores the three views a subclass has found and exposes them as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ListItemBaseBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final SimpleDraweeView image;

  public final TextView title;

  protected ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, SimpleDraweeView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.title = title;
  }
}
