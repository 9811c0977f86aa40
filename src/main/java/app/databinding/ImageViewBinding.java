/*
 * Exposes the single FitWidthSquareImageView of its layout as a public field, set once by a data
 * binding subclass through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltebex.widget.FitWidthSquareImageView;

public abstract class ImageViewBinding extends ViewDataBinding {
    public final FitWidthSquareImageView imageView;

    protected ImageViewBinding(Object bindingComponent, View view, int i, FitWidthSquareImageView fitWidthSquareImageView) {
        super(bindingComponent, view, i);
        this.imageView = fitWidthSquareImageView;
    }
}
