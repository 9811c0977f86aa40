/*
 * Abstract binding whose single field is the relative layout holding the loading content; a
 * subclass supplies it, and the constructor stores it after ViewDataBinding is set up.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout loadingContainer;

  protected LoadingBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.RelativeLayout loadingContainer
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.loadingContainer = loadingContainer;
  }
}
