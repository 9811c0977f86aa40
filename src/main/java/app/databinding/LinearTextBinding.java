/*
 * Base for bindings of a layout with a LinearLayout and a title TextView. The layout parameter is
 * named containerLayout because container already names the root View passed to ViewDataBinding;
 * the layout is stored in the field container.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView titleText;

    protected LinearTextBinding(Object root, View container, int index
            , LinearLayout containerLayout
            , TextView titleText
        ) {
        super(root, container, index);
        this.container = containerLayout;
        this.titleText = titleText;
    }

}
