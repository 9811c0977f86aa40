/*
 * Abstract data-binding holder for a card layout that exposes eight views as public final fields,
 * each set once by the constructor. It adds no binding logic of its own, so dirty tracking and
 * rebinding are left to ViewDataBinding and to concrete subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ArticleCardBinding extends ViewDataBinding {
    public final SimpleDraweeView avatar;
    public final ImageView badge;
    public final LinearLayout container;
    public final TextView date;
    public final ImageView icon;
    public final ImageView image;
    public final TextView name;
    public final TextView subtitle;

    /**
     * The parameter order differs from the field order, so a subclass must pass the views in
     * exactly this sequence: container, image, name, icon, badge, subtitle, avatar, date.
     */
    protected ArticleCardBinding(Object obj, View view, int i, LinearLayout linearLayout, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, TextView textView2, SimpleDraweeView simpleDraweeView, TextView textView3) {
        super(obj, view, i);
        this.container = linearLayout;
        this.image = imageView;
        this.name = textView;
        this.icon = imageView2;
        this.badge = imageView3;
        this.subtitle = textView2;
        this.avatar = simpleDraweeView;
        this.date = textView3;
    }
}
