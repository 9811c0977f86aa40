/*
 * Holds a RecyclerView list, the RelativeLayout that contains the toolbar, and the included
 * ToolbarBinding, all set once by a data binding subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final RelativeLayout toolbarContainer;
    public final ToolbarBinding toolbarLayout;

    /**
     * The toolbar is stored as its own binding rather than as a view, so callers reach its views
     * through that binding.
     */
    protected ToolbarListBinding(Object bindingComponent, View view, int i, RecyclerView recyclerView, RelativeLayout relativeLayout, ToolbarBinding toolbarBinding) {
        super(bindingComponent, view, i);
        this.listView = recyclerView;
        this.toolbarContainer = relativeLayout;
        this.toolbarLayout = toolbarBinding;
    }
}
