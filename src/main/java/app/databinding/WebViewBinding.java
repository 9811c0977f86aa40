/*
 * Abstract binding that holds a container, a ToolbarBinding for the toolbar part of the layout and
 * a WebView as final fields. A subclass constructor sets them once, and this class adds no binding
 * logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout container;
    public final ToolbarBinding toolbarBinding;
    public final android.webkit.WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , ToolbarBinding toolbarBinding
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbarBinding = toolbarBinding;
        this.webView = webView;
    }

}
