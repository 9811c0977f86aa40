/*
 * Base for bindings of a layout with one SimpleDraweeView, which the constructor stores as
 * thumbnail once ViewDataBinding is set up. Subclasses supply the view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DraweeImageBinding extends ViewDataBinding {

    public final SimpleDraweeView thumbnail;

    protected DraweeImageBinding(Object root, View container, int index
            , SimpleDraweeView thumbnail
        ) {
        super(root, container, index);
        this.thumbnail = thumbnail;
    }

}
