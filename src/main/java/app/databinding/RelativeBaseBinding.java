/*
 * Base for bindings that expose no child views. The constructor only passes its arguments on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeBaseBinding extends ViewDataBinding {

    protected RelativeBaseBinding(Object root, View container, int index
        ) {
        super(root, container, index);
    }

}
