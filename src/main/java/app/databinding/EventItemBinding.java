/*
 * Abstract data binding base exposing the six views of a related game row: the sport icon and text
 * views for title, subtitle, date, time and weekday. They are final fields assigned once by the
 * subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of item_related_game (EventItemBindingImpl): one related game row.
 */
public abstract class EventItemBinding extends ViewDataBinding {

    public final android.widget.ImageView sportIcon;
    public final android.widget.TextView startDate;
    public final android.widget.TextView startTime;
    public final android.widget.TextView subTitle;
    public final android.widget.TextView title;
    public final android.widget.TextView weekDay;

    protected EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView sportIcon
        , android.widget.TextView startDate
        , android.widget.TextView startTime
        , android.widget.TextView subTitle
        , android.widget.TextView title
        , android.widget.TextView weekDay
        ) {
        // The base constructor runs first. Because the fields are final, each one keeps the same
        // view for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.sportIcon = sportIcon;
        this.startDate = startDate;
        this.startTime = startTime;
        this.subTitle = subTitle;
        this.title = title;
        this.weekDay = weekDay;
    }
}
