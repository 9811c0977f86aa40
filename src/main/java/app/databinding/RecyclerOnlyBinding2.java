/*
 * Abstract binding with a single RecyclerView field, stored by the constructor once
 * ViewDataBinding has been initialised with the root and field count.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerOnlyBinding2(Object bindingComponent, android.view.View root_, int localFieldCount
    , RecyclerView recyclerView
    ) {
    super(bindingComponent, root_, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
