/*
 * Stores four RelativeLayout containers and an included toolbar's binding for screens built around
 * that toolbar. A subclass passes them once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout topContainer;
    @NonNull
    public final RelativeLayout middleContainer;
    @NonNull
    public final RelativeLayout bottomContainer;
    @NonNull
    public final RelativeLayout bannerContainer;
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * The four RelativeLayout parameters share a type, so their order alone decides which view
     * lands in which field. A subclass may pass views whose ids differ from these field names.
     */
    protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout topContainer
            , RelativeLayout middleContainer
            , RelativeLayout bottomContainer
            , RelativeLayout bannerContainer
            , ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topContainer = topContainer;
        this.middleContainer = middleContainer;
        this.bottomContainer = bottomContainer;
        this.bannerContainer = bannerContainer;
        this.toolbar = toolbar;
    }
}
