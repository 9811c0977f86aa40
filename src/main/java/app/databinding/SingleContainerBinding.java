/*
 * Gives callers one RelativeLayout container from the layout, passed once through the constructor
 * along with the observed field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleContainerBinding extends ViewDataBinding {
    public final RelativeLayout container;

    protected SingleContainerBinding(Object bindingComponent, View view, int i, RelativeLayout relativeLayout) {
        super(bindingComponent, view, i);
        this.container = relativeLayout;
    }
}
