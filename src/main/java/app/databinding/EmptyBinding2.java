/*
 * Abstract binding with no view fields; it only forwards the root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding2 extends ViewDataBinding {
  protected EmptyBinding2(Object bindingComponent, android.view.View root_, int localFieldCount
    ) {
    super(bindingComponent, root_, localFieldCount);
  }
}
