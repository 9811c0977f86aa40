/*
 * Abstract data-binding holder for a list screen: header and content RelativeLayouts, a
 * RecyclerView, and title and subtitle TextViews, all public final and assigned once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBaseBinding extends ViewDataBinding {
    public final RelativeLayout contentContainer;
    public final RelativeLayout headerContainer;
    public final RecyclerView listView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The header comes first and the content third among the parameters, with the list between
     * them; subclasses must keep this order.
     */
    protected ListScreenBaseBinding(Object obj, View view, int i, RelativeLayout relativeLayout, RecyclerView recyclerView, RelativeLayout relativeLayout2, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.headerContainer = relativeLayout;
        this.listView = recyclerView;
        this.contentContainer = relativeLayout2;
        this.title = textView;
        this.subtitle = textView2;
    }
}
