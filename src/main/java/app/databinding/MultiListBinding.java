/*
 * Holds references to eight groups of views, each built around a RecyclerView list. The first and
 * fifth groups have only a LinearLayout container and the list, while the other six add an inner
 * LinearLayout and a RelativeLayout panel. A data binding subclass passes all twenty-eight views
 * once through the constructor, and the class adds no behavior beyond the base ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiListBinding extends ViewDataBinding {
    public final LinearLayout firstContainer;
    public final RecyclerView firstList;
    public final LinearLayout secondContainer;
    public final LinearLayout secondLayout;
    public final RecyclerView secondList;
    public final RelativeLayout secondPanel;
    public final LinearLayout thirdContainer;
    public final LinearLayout thirdLayout;
    public final RecyclerView thirdList;
    public final RelativeLayout thirdPanel;
    public final LinearLayout fourthContainer;
    public final LinearLayout fourthLayout;
    public final RecyclerView fourthList;
    public final RelativeLayout fourthPanel;
    public final LinearLayout fifthContainer;
    public final RecyclerView fifthList;
    public final LinearLayout sixthContainer;
    public final LinearLayout sixthLayout;
    public final RecyclerView sixthList;
    public final RelativeLayout sixthPanel;
    public final LinearLayout seventhContainer;
    public final LinearLayout seventhLayout;
    public final RecyclerView seventhList;
    public final RelativeLayout seventhPanel;
    public final LinearLayout eighthContainer;
    public final LinearLayout eighthLayout;
    public final RecyclerView eighthList;
    public final RelativeLayout eighthPanel;

    /**
     * Arguments run group by group: the container, then for four-part groups the inner layout,
     * then the list, then the panel. For example, the sixth group is linearLayout9,
     * linearLayout10, recyclerView6 and relativeLayout4. Since each type repeats many times, a
     * misordered argument compiles and silently binds the wrong view.
     */
    protected MultiListBinding(Object bindingComponent, View view, int i, LinearLayout linearLayout, RecyclerView recyclerView, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView2, RelativeLayout relativeLayout, LinearLayout linearLayout4, LinearLayout linearLayout5, RecyclerView recyclerView3, RelativeLayout relativeLayout2, LinearLayout linearLayout6, LinearLayout linearLayout7, RecyclerView recyclerView4, RelativeLayout relativeLayout3, LinearLayout linearLayout8, RecyclerView recyclerView5, LinearLayout linearLayout9, LinearLayout linearLayout10, RecyclerView recyclerView6, RelativeLayout relativeLayout4, LinearLayout linearLayout11, LinearLayout linearLayout12, RecyclerView recyclerView7, RelativeLayout relativeLayout5, LinearLayout linearLayout13, LinearLayout linearLayout14, RecyclerView recyclerView8, RelativeLayout relativeLayout6) {
        // i is the number of observed local fields, handed unchanged to ViewDataBinding.
        super(bindingComponent, view, i);
        this.firstContainer = linearLayout;
        this.firstList = recyclerView;
        this.secondContainer = linearLayout2;
        this.secondLayout = linearLayout3;
        this.secondList = recyclerView2;
        this.secondPanel = relativeLayout;
        this.thirdContainer = linearLayout4;
        this.thirdLayout = linearLayout5;
        this.thirdList = recyclerView3;
        this.thirdPanel = relativeLayout2;
        this.fourthContainer = linearLayout6;
        this.fourthLayout = linearLayout7;
        this.fourthList = recyclerView4;
        this.fourthPanel = relativeLayout3;
        // The fifth group, like the first, has no inner layout or panel, so the LinearLayout
        // numbering advances by one here and the RelativeLayout numbering does not advance.
        this.fifthContainer = linearLayout8;
        this.fifthList = recyclerView5;
        this.sixthContainer = linearLayout9;
        this.sixthLayout = linearLayout10;
        this.sixthList = recyclerView6;
        this.sixthPanel = relativeLayout4;
        this.seventhContainer = linearLayout11;
        this.seventhLayout = linearLayout12;
        this.seventhList = recyclerView7;
        this.seventhPanel = relativeLayout5;
        this.eighthContainer = linearLayout13;
        this.eighthLayout = linearLayout14;
        this.eighthList = recyclerView8;
        this.eighthPanel = relativeLayout6;
    }
}
