/*
 * Abstract binding for the toolbar layout. It holds three ImageViews, an avatar drawee view, a
 * title, a subtitle and the Toolbar, plus static bind helpers. bind(View) takes the default
 * binding component and delegates to bind(View, Object), which asks ViewDataBinding for the
 * binding of the toolbar layout and casts it. ListToolbarBinding obtains an instance through its
 * include instead.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The three ImageView parameters and the two TextView parameters each share a type, so their
     * positions must match the intended fields.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , com.facebook.drawee.view.SimpleDraweeView avatar
        , android.widget.TextView title
        , android.widget.TextView subtitle
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding bind(android.view.View view) {
        // Uses whatever default component DataBindingUtil holds, which may be null if none was
        // set.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolbarBinding bind(android.view.View view, Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build for the view, and the
        // result is cast to this type.
        return (ToolbarBinding)ViewDataBinding.bind(bindingComponent, view, com.taltebex.android.R.layout.view_toolbar_main);
    }

}
