/*
 * Abstract binding whose one field is a Switch named toggle, passed in by a subclass and stored
 * after ViewDataBinding is set up.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch toggle;

  protected SwitchBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.Switch toggle
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.toggle = toggle;
  }
}
