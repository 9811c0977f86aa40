/*
 * Base for bindings of a layout with one FitScreenWidthImageView, which the constructor stores as
 * imageView after ViewDataBinding is initialized. Subclasses pass the view in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltebex.widget.FitScreenWidthImageView;

public abstract class FitWidthImageBinding extends ViewDataBinding {

    public final FitScreenWidthImageView imageView;

    protected FitWidthImageBinding(Object root, View container, int index
            , FitScreenWidthImageView imageView
        ) {
        super(root, container, index);
        this.imageView = imageView;
    }

}
