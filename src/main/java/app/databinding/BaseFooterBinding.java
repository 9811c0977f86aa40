/*
 * Bundles the views of a screen that has a title, a footer tab, a list and two side lists into one
 * binding object. A subclass locates the views and passes them in through the protected
 * constructor. After that they stay fixed and public and are never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.widget.FooterTabView;

public abstract class BaseFooterBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final FooterTabView footerTab;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout leftList;
    @NonNull
    public final LinearLayout rightList;
    @NonNull
    public final RelativeLayout secondContainer;
    /**
     * An included layout's own binding rather than a view, so the toolbar's child views are
     * reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView statusText;

    /**
     * Several parameters share a type, such as the two LinearLayouts, so passing them in the wrong
     * order compiles and silently stores each view in the other field.
     */
    protected BaseFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , RelativeLayout container
            , FooterTabView footerTab
            , RecyclerView recyclerView
            , LinearLayout leftList
            , LinearLayout rightList
            , RelativeLayout secondContainer
            , ToolbarBinding toolbar
            , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.footerTab = footerTab;
        this.recyclerView = recyclerView;
        this.leftList = leftList;
        this.rightList = rightList;
        this.secondContainer = secondContainer;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }
}
