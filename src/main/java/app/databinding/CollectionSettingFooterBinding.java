/*
 * Abstract data binding base for a list footer. It exposes the container, icon and switch as final
 * fields set once by the subclass constructor, and it keeps the bound view model in mViewModel.
 * Its inflate factory inflates the footer layout through data binding with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.addcollection.CollectionSettingListViewModel;
import com.taltebex.android.R;

/**
 * Base of view_collection_setting_list_footer (DeleteItemBinding): the delete row and the push
 * switch, which follows the view model.
 */
public abstract class CollectionSettingFooterBinding extends ViewDataBinding {

    public final android.widget.LinearLayout footerContainer;
    public final android.widget.ImageView footerIcon;
    public final androidx.appcompat.widget.SwitchCompat footerSwitch;
    /**
     * Assigned by the concrete setViewModel; it stays null until then, and getViewModel returns it
     * as it is.
     */
    protected CollectionSettingListViewModel mViewModel;

    public abstract void setViewModel(CollectionSettingListViewModel viewModel);

    public CollectionSettingListViewModel getViewModel() {
        return mViewModel;
    }

    public static CollectionSettingFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the view itself.
        return ViewDataBinding.<CollectionSettingFooterBinding>inflateInternal(inflater, R.layout.view_collection_setting_list_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    protected CollectionSettingFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout footerContainer
        , android.widget.ImageView footerIcon
        , androidx.appcompat.widget.SwitchCompat footerSwitch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerContainer = footerContainer;
        this.footerIcon = footerIcon;
        this.footerSwitch = footerSwitch;
    }
}
