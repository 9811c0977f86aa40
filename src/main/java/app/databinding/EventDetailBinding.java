/*
 * Abstract binding for an event row layout that exposes seven child views as final fields. A
 * subclass constructor such as EventTimeBinding sets them once, and this class adds no binding
 * logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EventDetailBinding extends ViewDataBinding {

    public final android.widget.LinearLayout dateContainer;
    public final android.widget.RelativeLayout leftContainer;
    public final android.widget.TextView startDate;
    public final android.widget.TextView startTime;
    public final android.widget.TextView subTitle;
    public final android.widget.TextView title;
    public final android.widget.TextView weekDay;

    /**
     * Parameters follow the field names in alphabetical order. Five of them share the TextView
     * type, so passing views in the wrong positions still compiles and silently swaps the fields.
     */
    protected EventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout dateContainer
        , android.widget.RelativeLayout leftContainer
        , android.widget.TextView startDate
        , android.widget.TextView startTime
        , android.widget.TextView subTitle
        , android.widget.TextView title
        , android.widget.TextView weekDay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateContainer = dateContainer;
        this.leftContainer = leftContainer;
        this.startDate = startDate;
        this.startTime = startTime;
        this.subTitle = subTitle;
        this.title = title;
        this.weekDay = weekDay;
    }

}
