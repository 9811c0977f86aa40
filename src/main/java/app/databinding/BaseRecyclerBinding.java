/*
 * Gives list screens one typed holder for their list, the container shown when it is empty, a
 * header icon and title, and the included toolbar's binding. A subclass finds these views and
 * hands them to the protected constructor, which stores each in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RelativeLayout emptyContainer;
    /**
     * A nested binding, not a view; the toolbar's own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    protected BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootContainer
            , ImageView iconView
            , TextView titleText
            , RecyclerView listView
            , RelativeLayout emptyContainer
            , ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.iconView = iconView;
        this.titleText = titleText;
        this.listView = listView;
        this.emptyContainer = emptyContainer;
        this.toolbar = toolbar;
    }
}
