/*
 * Holds a ticket row's views as public final fields plus a Ticket variable. The subclass
 * implements setTicket and can read the protected ticket field, while the protected constructor
 * initialises ViewDataBinding and stores each view once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.Ticket;

/**
 * Base of item_game_ticket (TicketDetailBinding): one ticket sale row.
 */
public abstract class TicketBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout containerLayout;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout priceLayout;
    public final android.widget.TextView priceText;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView seatText;
    public final android.widget.TextView rowText;
    public final android.widget.TextView areaText;
    public final android.widget.TextView noteText;
    /**
     * Starts null and is protected so the subclass's binding code can read it.
     */
    protected Ticket ticket;

    public abstract void setTicket(Ticket ticket);

    /**
     * Six TextViews and two LinearLayouts share types, so the subclass must pass views in exactly
     * this order, or fields bind to the wrong views without a compile error.
     */
    protected TicketBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout
        , android.widget.TextView titleText
        , android.widget.LinearLayout priceLayout
        , android.widget.TextView priceText
        , android.widget.ImageView iconImage
        , android.widget.TextView seatText
        , android.widget.TextView rowText
        , android.widget.TextView areaText
        , android.widget.TextView noteText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.seatText = seatText;
        this.rowText = rowText;
        this.areaText = areaText;
        this.noteText = noteText;
    }
}
