/*
 * Abstract binding that exposes a date text, its container and two icons of a row as final fields.
 * A subclass such as SportDateItemBinding sets them once, and this class adds no binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SportDateBinding extends ViewDataBinding {

    public final android.widget.TextView date;
    public final android.widget.RelativeLayout dateContainer;
    public final android.widget.ImageView nextIcon;
    public final android.widget.ImageView sportIcon;

    /**
     * nextIcon and sportIcon are both ImageViews. Swapping these two arguments compiles but
     * exchanges the icons.
     */
    protected SportDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView date
        , android.widget.RelativeLayout dateContainer
        , android.widget.ImageView nextIcon
        , android.widget.ImageView sportIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.dateContainer = dateContainer;
        this.nextIcon = nextIcon;
        this.sportIcon = sportIcon;
    }

}
