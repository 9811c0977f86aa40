/*
 * Abstract data-binding holder for a layout split into a LinearLayout header and left and right
 * RelativeLayout panels, held as public final fields the constructor sets once. The two panels
 * share a type, so their order in the call decides which one is left.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SplitLayoutBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;

    protected SplitLayoutBinding(Object obj, View view, int i, LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
        super(obj, view, i);
        this.headerLayout = linearLayout;
        this.leftPanel = relativeLayout;
        this.rightPanel = relativeLayout2;
    }
}
