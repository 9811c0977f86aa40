/*
 * Keeps a square image, its enclosing container and a caption from one layout in final public
 * fields. A subclass fills them once through the protected constructor, so callers can set the
 * image and caption without looking the views up.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.taltebex.widget.FitWidthSquareImageView;

public abstract class BaseSquareImageBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout imageContainer;
    @NonNull
    public final FitWidthSquareImageView squareImage;
    @NonNull
    public final TextView captionText;

    protected BaseSquareImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout imageContainer
            , FitWidthSquareImageView squareImage
            , TextView captionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.squareImage = squareImage;
        this.captionText = captionText;
    }
}
