/*
 * Base for bindings of a layout with a RelativeLayout container, a RecyclerView and a title
 * TextView, which the constructor stores as public fields. The layout parameter is named
 * containerLayout because container is already the root View handed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {

    public final RelativeLayout container;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    protected RecyclerHeaderBinding(Object root, View container, int index
            , RelativeLayout containerLayout
            , RecyclerView recyclerView
            , TextView titleText
        ) {
        super(root, container, index);
        this.container = containerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
