/*
 * Abstract binding exposing a RecyclerView, its relative container and the included toolbar's
 * binding. The toolbar is a nested binding rather than a view, so the toolbar's views are read
 * through it.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final ToolbarBinding toolbar;

  protected RecyclerBinding(Object bindingComponent, android.view.View root_, int localFieldCount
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
