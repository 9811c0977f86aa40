/*
 * Base for bindings of a layout with an icon ImageView and a title TextView. The constructor
 * stores both as public final fields once ViewDataBinding is set up, and subclasses supply the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final TextView titleText;

    protected IconTextBinding(Object root, View container, int index
            , ImageView iconImage
            , TextView titleText
        ) {
        super(root, container, index);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

}
