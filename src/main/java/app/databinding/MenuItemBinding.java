/*
 * Abstract binding that exposes four child views of a menu row as final fields. A subclass such as
 * ParentItemBinding assigns them once, and this class adds no binding behaviour.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.TextView name;
    public final android.widget.ImageView next;
    public final android.widget.RelativeLayout parentContainer;

    /**
     * The icon and next parameters are both ImageViews. Passing them in swapped order compiles but
     * exchanges the two fields.
     */
    protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView name
        , android.widget.ImageView next
        , android.widget.RelativeLayout parentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
        this.next = next;
        this.parentContainer = parentContainer;
    }

}
