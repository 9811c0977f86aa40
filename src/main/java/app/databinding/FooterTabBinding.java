/*
 * Abstract data-binding holder for a footer-tab layout: container and header RelativeLayouts, a
 * FooterTabView and the binding of an included toolbar, all public final and set once.
 * ContainerFooterBinding extends it and drives the toolbar binding's rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.taltebex.widget.FooterTabView;

public abstract class FooterTabBinding extends ViewDataBinding {
    public final RelativeLayout containerLayout;
    public final FooterTabView footerTab;
    public final RelativeLayout headerLayout;
    public final ToolbarBinding toolbarBinding;

    protected FooterTabBinding(Object obj, View view, int i, RelativeLayout relativeLayout, FooterTabView footerTabView, RelativeLayout relativeLayout2, ToolbarBinding toolbarBinding2) {
        super(obj, view, i);
        this.containerLayout = relativeLayout;
        this.footerTab = footerTabView;
        this.headerLayout = relativeLayout2;
        this.toolbarBinding = toolbarBinding2;
    }
}
