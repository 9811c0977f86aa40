/*
 * Binds a layout with a RecyclerView, a FrameLayout toolbar container and an included toolbar,
 * with no data binding expressions. inflate builds the view tree and hands it to bind. bind looks
 * up each required child by id and binds the included toolbar through ToolbarBinding.bind. It then
 * either returns a binding holding all of them or throws, naming the first id it could not find.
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

public final class CollectionSettingListBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final FrameLayout toolbarContainer;
    public final ToolbarBinding toolbarLayout;

    private CollectionSettingListBinding(ConstraintLayout rootView,
            RecyclerView recyclerView, FrameLayout toolbarContainer,
            ToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbarContainer = toolbarContainer;
        this.toolbarLayout = toolbarLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CollectionSettingListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters; the view
        // is added by hand only when asked, so the returned root is always the inflated layout,
        // not the parent.
        View root = inflater.inflate(R.layout.fragment_collection_setting_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollectionSettingListBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name
        int id;
        // Each break leaves this block with id still holding the id of the view that was missing,
        // so the lookups must stay in this order for the error to name the first gap. For example,
        // if recyclerView is found but toolbarContainer is not, the message names
        // toolbarContainer.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbarContainer;
            FrameLayout toolbarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            ToolbarBinding binding = ToolbarBinding.bind(toolbarLayout);
            // The root is cast to ConstraintLayout, so bind must only be given a view whose root
            // is one.
            return new CollectionSettingListBinding((ConstraintLayout) rootView,
                    recyclerView, toolbarContainer, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
