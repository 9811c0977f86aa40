/*
 * Abstract data-binding holder that exposes two views, an ImageView icon and a SimpleDraweeView
 * avatar, as public final fields set once by the constructor; a subclass supplies both.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AvatarBinding extends ViewDataBinding {
    public final SimpleDraweeView avatar;
    public final ImageView icon;

    protected AvatarBinding(Object obj, View view, int i, ImageView imageView, SimpleDraweeView simpleDraweeView) {
        super(obj, view, i);
        this.icon = imageView;
        this.avatar = simpleDraweeView;
    }
}
