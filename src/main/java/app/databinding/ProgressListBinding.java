/*
 * Holds the views of a list screen as public final fields set once by the constructor after
 * ViewDataBinding is initialized. The views are an image, a progress bar, a RecyclerView, top,
 * bottom and list containers, and an included toolbar binding. No binding logic lives here;
 * subclasses provide the views and manage dirty state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final RelativeLayout topContainer;

    public final RelativeLayout bottomContainer;

    public final RelativeLayout listContainer;

    public final ToolbarBinding toolbar;

    /**
     * Three parameters share the RelativeLayout type, so a caller that swaps them still compiles
     * but fills the wrong field.
     */
    protected ProgressListBinding(Object root, View container, int index
            , ImageView imageView
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , RelativeLayout topContainer
            , RelativeLayout bottomContainer
            , RelativeLayout listContainer
            , ToolbarBinding toolbar
        ) {
        super(root, container, index);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.listContainer = listContainer;
        this.toolbar = toolbar;
    }

}
