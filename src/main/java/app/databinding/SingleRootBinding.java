/*
 * Abstract binding that exposes one RelativeLayout, contentLayout, set once by a concrete subclass
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleRootBinding extends ViewDataBinding {
  /**
   * Public and final, and a null argument is stored unchecked.
   */
  public final RelativeLayout contentLayout;

  protected SingleRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }
}
