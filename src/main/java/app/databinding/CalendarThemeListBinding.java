/*
 * Looks up the views of the calendar theme list fragment by id and wraps them, together with a
 * ToolbarBinding for the toolbar layout, in one immutable holder. inflate builds the layout and
 * passes it to bind. bind checks each required child in turn and either returns the holder or
 * throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public final class CalendarThemeListBinding {
    private final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final FrameLayout toolbarContainer;

    public final ToolbarBinding toolbar;

    private CalendarThemeListBinding(ConstraintLayout root
            , RecyclerView recyclerView
            , FrameLayout toolbarContainer
            , ToolbarBinding toolbar
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CalendarThemeListBinding inflate(LayoutInflater inflater
            , ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent still supplies layout params, and adds the
        // view only when asked. parent must therefore be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_calendar_theme_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarThemeListBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before testing the result, so breaking out of this block
        // leaves the missing view's id in place for the message. For example, if recyclerView is
        // absent, the exception names the resource name of R.id.recyclerView.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbarContainer;
            FrameLayout toolbarContainer = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            id = R.id.toolbarLayout;
            View toolbar;
            toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
                // The root is cast to ConstraintLayout only after every child is found, so a root
                // of another type fails here with a ClassCastException.
                return new CalendarThemeListBinding((ConstraintLayout) rootView
                    , recyclerView
                    , toolbarContainer
                    , binding_toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
