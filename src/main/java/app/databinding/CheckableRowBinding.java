/*
 * Abstract binding that exposes a check box, a text label and their relative layout container as
 * final fields set once in the constructor. The concrete subclass locates the views and passes
 * them in after ViewDataBinding is initialised.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;
  @NonNull
  public final android.widget.TextView label;
  @NonNull
  public final android.widget.RelativeLayout container;

  protected CheckableRowBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.CheckBox checkBox
    , android.widget.TextView label
    , android.widget.RelativeLayout container
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.checkBox = checkBox;
    this.label = label;
    this.container = container;
  }
}
