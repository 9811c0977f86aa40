/*
 * Abstract binding that exposes five views of a day layout as public final fields. A subclass
 * constructor such as DayCellBinding fills them once. This class holds no rebinding logic, so the
 * subclass decides how views are found and what a bindings pass does.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CalendarDayBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout container;
    public final android.widget.TextView date;
    public final android.widget.RelativeLayout dayContainer;
    public final android.view.View hasGames;
    public final android.widget.TextView weekDay;

    /**
     * Subclasses pass views that are already located in the inflated layout. The fields are final,
     * so they must be known at construction and cannot be replaced later.
     */
    protected CalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , android.widget.TextView date
        , android.widget.RelativeLayout dayContainer
        , android.view.View hasGames
        , android.widget.TextView weekDay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.date = date;
        this.dayContainer = dayContainer;
        this.hasGames = hasGames;
        this.weekDay = weekDay;
    }

}
