/*
 * Keeps references to four text views and one SimpleDraweeView icon of a layout, filled in once by
 * a data binding subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CaptionedIconBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final SimpleDraweeView iconView;
    public final TextView fourthText;

    /**
     * The icon comes fourth in the argument list, between the third and fourth text views, so
     * callers must keep that order.
     */
    protected CaptionedIconBinding(Object bindingComponent, View view, int i, TextView textView, TextView textView2, TextView textView3, SimpleDraweeView simpleDraweeView, TextView textView4) {
        super(bindingComponent, view, i);
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.iconView = simpleDraweeView;
        this.fourthText = textView4;
    }
}
