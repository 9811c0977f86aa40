/*
 * Exposes one LinearLayout of a layout as the container field, assigned once when a data binding
 * subclass calls the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected LinearContainerBinding(Object bindingComponent, View view, int i, LinearLayout linearLayout) {
        super(bindingComponent, view, i);
        this.container = linearLayout;
    }
}
