package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of activity_add_collection_tab (FooterTabFragmentBinding); its users read only the root.
 */
public abstract class BaseFooterTabBinding extends ViewDataBinding {

    protected BaseFooterTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
