/*
 * Holds the popup's header button, list and included toolbar binding as public final fields,
 * filled once from the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of fragment_add_favorite_game_popup (FavoriteFragmentBinding): the list with its header
 * button under the toolbar.
 */
public abstract class FragmentAddFavoriteGamePopupBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout favoriteHeaderButton;
    public final androidx.recyclerview.widget.RecyclerView listView;
    /**
     * A nested binding, not a view; the subclass sets it as a contained binding and forwards
     * invalidation and bind passes to it.
     */
    public final ToolbarBinding toolbar;

    protected FragmentAddFavoriteGamePopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout favoriteHeaderButton
        , androidx.recyclerview.widget.RecyclerView listView
        , ToolbarBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteHeaderButton = favoriteHeaderButton;
        this.listView = listView;
        this.toolbar = toolbar;
    }
}
