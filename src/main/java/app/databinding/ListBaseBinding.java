/*
 * Holds the header container, the list and its empty text as public final fields, set once by the
 * subclass through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of item_feature_calendar (HeaderListBinding): a titled horizontal list.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout headerContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * No code here shows or hides recyclerView or emptyText.
     */
    public final android.widget.TextView emptyText;

    protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout headerContainer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
