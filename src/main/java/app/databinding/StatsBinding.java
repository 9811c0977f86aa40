/*
 * Holds nine text views, two LinearLayout rows and two RelativeLayout panels of one layout, all
 * set once through the constructor by a data binding subclass; it has no behavior of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {
    public final TextView firstText;
    public final LinearLayout firstRow;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final LinearLayout secondRow;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;

    /**
     * Arguments interleave types: first text, first row, texts two to six, the two panels, the
     * second row, then texts seven to nine. Swapping two TextView arguments compiles but wires the
     * wrong view.
     */
    protected StatsBinding(Object bindingComponent, View view, int i, TextView textView, LinearLayout linearLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout2, TextView textView7, TextView textView8, TextView textView9) {
        super(bindingComponent, view, i);
        this.firstText = textView;
        this.firstRow = linearLayout;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.firstPanel = relativeLayout;
        this.secondPanel = relativeLayout2;
        this.secondRow = linearLayout2;
        this.seventhText = textView7;
        this.eighthText = textView8;
        this.ninthText = textView9;
    }
}
