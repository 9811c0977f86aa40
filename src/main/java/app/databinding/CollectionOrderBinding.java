/*
 * View-binding holder for the collection order settings list fragment, finding a RecyclerView, a
 * FrameLayout toolbar container and an included toolbar layout under a ConstraintLayout root.
 * inflate creates the view tree and hands it to bind, which looks up each child by id and wraps
 * the included toolbar view in its own ToolbarBinding. Unlike the data-binding classes here, it
 * keeps no dirty state and offers no rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

import androidx.viewbinding.ViewBindings;

public final class CollectionOrderBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final FrameLayout toolbarContainer;
    public final ToolbarBinding toolbarLayout;

    private CollectionOrderBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView2, FrameLayout frameLayout, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView2;
        this.toolbarContainer = frameLayout;
        this.toolbarLayout = toolbarBinding;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static CollectionOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the returned view is the layout root itself, then
        // attaches it by hand only when z is true; with z true, a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_collection_order_setting_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CollectionOrderBinding bind(View view) {
        String str;
        View view2;
        // Holds the id of the view being looked up, reported if it is missing.
        int i = R.id.recyclerView;
        // Lookups run in a fixed order and stop at the first missing view, so the error names only
        // that one; for example, if recyclerView is found but toolbarContainer is not, i still
        // holds R.id.toolbarContainer when the message is built.
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView2 != null) {
            i = R.id.toolbarContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.toolbarLayout;
                view2 = ViewBindings.findChildViewById(view, i);
                if (view2 != null) {
                    // The root is cast to ConstraintLayout, so binding a view whose root is
                    // another type throws ClassCastException.
                    return new CollectionOrderBinding((ConstraintLayout) view, recyclerView2, frameLayout, ToolbarBinding.bind(view2));
                }
            }
        }
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
