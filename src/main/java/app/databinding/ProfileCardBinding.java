/*
 * Abstract data-binding holder for a profile card: icon and badge ImageViews, a SimpleDraweeView
 * avatar, a label and a RelativeLayout container, all public final and set once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    public final SimpleDraweeView avatar;
    public final ImageView badge;
    public final RelativeLayout container;
    public final ImageView icon;
    public final TextView label;

    /**
     * Both ImageViews share a type, so a subclass must pass the icon before the badge, with the
     * avatar between them.
     */
    protected ProfileCardBinding(Object obj, View view, int i, ImageView imageView, SimpleDraweeView simpleDraweeView, ImageView imageView2, TextView textView, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.icon = imageView;
        this.avatar = simpleDraweeView;
        this.badge = imageView2;
        this.label = textView;
        this.container = relativeLayout;
    }
}
