/*
 * Abstract binding for a schedule row that exposes fourteen views as public final fields. The
 * left, middle and bottom groups each have a LinearLayout container, an icon and a label; the
 * right group has a RelativeLayout container, an inner LinearLayout, an icon and a label; a
 * subtitle label stands on its own. A subclass maps its layout and passes the views to the
 * constructor. The constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding and stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScheduleItemBinding2 extends ViewDataBinding {


    // views
    public final LinearLayout leftContainer;
    public final ImageView leftIcon;
    public final TextView leftLabel;
    public final LinearLayout middleContainer;
    public final ImageView middleIcon;
    public final TextView middleLabel;
    public final RelativeLayout rightContainer;
    public final LinearLayout rightLayout;
    public final ImageView rightIcon;
    public final TextView rightLabel;
    public final TextView subtitleLabel;
    public final LinearLayout bottomContainer;
    public final ImageView bottomIcon;
    public final TextView bottomLabel;

    /**
     * Parameters are matched by position, so swapping two views of the same type still compiles
     * but stores the wrong view in a field.
     */
    protected ScheduleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout leftContainer
            , ImageView leftIcon
            , TextView leftLabel
            , LinearLayout middleContainer
            , ImageView middleIcon
            , TextView middleLabel
            , RelativeLayout rightContainer
            , LinearLayout rightLayout
            , ImageView rightIcon
            , TextView rightLabel
            , TextView subtitleLabel
            , LinearLayout bottomContainer
            , ImageView bottomIcon
            , TextView bottomLabel
    ) {
        // ViewDataBinding must be set up with the root and field count before any view field is
        // used.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.leftIcon = leftIcon;
        this.leftLabel = leftLabel;
        this.middleContainer = middleContainer;
        this.middleIcon = middleIcon;
        this.middleLabel = middleLabel;
        this.rightContainer = rightContainer;
        this.rightLayout = rightLayout;
        this.rightIcon = rightIcon;
        this.rightLabel = rightLabel;
        this.subtitleLabel = subtitleLabel;
        this.bottomContainer = bottomContainer;
        this.bottomIcon = bottomIcon;
        this.bottomLabel = bottomLabel;
    }
}
