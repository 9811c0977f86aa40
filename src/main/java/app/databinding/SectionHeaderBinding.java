/*
 * Abstract binding that exposes four RelativeLayout regions (left, center, right and bottom) and
 * sectionList, the ToolbarBinding of a nested layout. A subclass passes all five in at
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SectionHeaderBinding extends ViewDataBinding {

    // views
    public final RelativeLayout leftLayout;
    public final RelativeLayout centerLayout;
    public final RelativeLayout rightLayout;
    public final RelativeLayout bottomLayout;
    public final ToolbarBinding sectionList;

    /**
     * The four layouts share one type, so passing them in the wrong order still compiles.
     */
    protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout leftLayout
            , RelativeLayout centerLayout
            , RelativeLayout rightLayout
            , RelativeLayout bottomLayout
            , ToolbarBinding sectionList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.sectionList = sectionList;
    }
}
