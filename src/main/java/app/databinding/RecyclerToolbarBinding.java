/*
 * Abstract binding holding a RecyclerView, the relative container around it and the binding of the
 * included toolbar layout. All three are final and set once in the constructor after
 * ViewDataBinding is initialised.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final ToolbarBinding toolbar;

  protected RecyclerToolbarBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    , RecyclerView recyclerView
    , android.widget.RelativeLayout container
    , ToolbarBinding toolbar
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
    this.toolbar = toolbar;
  }
}
