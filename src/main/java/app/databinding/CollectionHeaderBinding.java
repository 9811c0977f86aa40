/*
 * View holder for a header layout whose root is a RelativeLayout. inflate inflates the layout and
 * hands the root to bind. bind looks up two required child views by id and throws if either one is
 * absent. It does not extend ViewDataBinding, so it has no dirty flags or rebinding, only direct
 * view references.
 */
package app.databinding;

public final class CollectionHeaderBinding {

    private final android.widget.RelativeLayout rootView;

    public final android.widget.LinearLayout addButton;
    public final android.widget.ImageView icon;

    private CollectionHeaderBinding(
        android.widget.RelativeLayout rootView
        , android.widget.LinearLayout addButton
        , android.widget.ImageView icon
    ) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.icon = icon;
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static CollectionHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added afterwards, so the returned
        // root is the inflated view and not the parent, which bind then casts to RelativeLayout.
        // parent must be non-null when attachToParent is true.
        android.view.View root = inflater.inflate(com.taltebex.android.R.layout.view_collection_setting_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollectionHeaderBinding bind(android.view.View rootView) {
        // id is reassigned before each lookup. When a lookup returns null, the exception below
        // then names exactly the view that was missing.
        int id;
        // view addButton

        id = com.taltebex.android.R.id.addButton;

        android.widget.LinearLayout addButton = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (addButton != null) {
            // view icon

            id = com.taltebex.android.R.id.icon;

            android.widget.ImageView icon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                return new CollectionHeaderBinding((android.widget.RelativeLayout) rootView, addButton, icon);
            }
        }
        // Reached when either child is missing. For example, if addButton is found but icon is
        // not, id still holds the icon id and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
