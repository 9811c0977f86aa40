/*
 * Abstract binding that holds a close button, a LinearLayout container and four pairs of
 * RelativeLayout container and Switch as final fields. A subclass such as SettingsSwitchBinding
 * sets them once. There is no binding logic here, so callers read and change the switches directly
 * through these fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchListBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout beforeStartContainer;
    public final android.widget.Switch beforeStartSwitch;
    public final android.widget.ImageView closeButton;
    public final android.widget.LinearLayout container;
    public final android.widget.RelativeLayout previousDayContainer;
    public final android.widget.Switch previousDaySwitch;
    public final android.widget.RelativeLayout ticketContainer;
    public final android.widget.Switch ticketSwitch;
    public final android.widget.RelativeLayout todayContainer;
    public final android.widget.Switch todaySwitch;

    /**
     * Parameters follow the field names in alphabetical order. The four Switch parameters, and
     * likewise the four RelativeLayout parameters, are interchangeable to the compiler, so a
     * misplaced argument binds the wrong row without any error.
     */
    protected SwitchListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout beforeStartContainer
        , android.widget.Switch beforeStartSwitch
        , android.widget.ImageView closeButton
        , android.widget.LinearLayout container
        , android.widget.RelativeLayout previousDayContainer
        , android.widget.Switch previousDaySwitch
        , android.widget.RelativeLayout ticketContainer
        , android.widget.Switch ticketSwitch
        , android.widget.RelativeLayout todayContainer
        , android.widget.Switch todaySwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beforeStartContainer = beforeStartContainer;
        this.beforeStartSwitch = beforeStartSwitch;
        this.closeButton = closeButton;
        this.container = container;
        this.previousDayContainer = previousDayContainer;
        this.previousDaySwitch = previousDaySwitch;
        this.ticketContainer = ticketContainer;
        this.ticketSwitch = ticketSwitch;
        this.todayContainer = todayContainer;
        this.todaySwitch = todaySwitch;
    }

}
