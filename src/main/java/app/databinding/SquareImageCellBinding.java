/*
 * Abstract binding base for a square image cell: a container, a fit-width square image and a title
 * text, each in a public final field set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SquareImageCellBinding extends ViewDataBinding {

    // views
    public final android.widget.RelativeLayout container;
    public final com.taltebex.widget.FitWidthSquareImageView photoView;
    public final android.widget.TextView titleText;

    /**
     * Arguments are stored in the order given: container, photo, then title.
     */
    protected SquareImageCellBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RelativeLayout container, com.taltebex.widget.FitWidthSquareImageView photoView, android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.photoView = photoView;
        this.titleText = titleText;
    }
}
