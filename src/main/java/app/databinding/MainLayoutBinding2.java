/*
 * Gives callers the walkthrough screen's views as public final fields, so they can use them
 * without looking them up. A subclass resolves each view and hands it to the protected
 * constructor. The constructor first lets ViewDataBinding set up the binding component, root view
 * and count of observed local fields, then stores each view once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of activity_walkthrough (WalkthroughBinding): the pager over a tall scrolled background,
 * with the agreement row and the next button.
 */
public abstract class MainLayoutBinding2 extends ViewDataBinding {

    public final android.widget.LinearLayout agreementContainer;
    public final android.widget.ImageView backgroundImage;
    public final android.widget.ScrollView backgroundScroll;
    public final android.widget.RelativeLayout filterContainer;
    public final android.widget.RelativeLayout footerContainer;
    public final android.widget.Button nextButton;
    public final android.widget.TextView privacy;
    public final android.widget.ProgressBar progress;
    public final android.widget.TextView term;
    /**
     * Typed as the app's own pager class, so callers get its API directly without a cast.
     */
    public final com.taltebex.widget.NoScrollViewPager viewPager;
    public final android.widget.ImageView walkthroughImage;
    public final android.widget.RelativeLayout walktroughImageContainer;

    /**
     * Parameters must arrive in exactly this order. Three RelativeLayouts, two ImageViews and two
     * TextViews share types, so swapping two of them still compiles but wires each field to the
     * wrong view.
     */
    protected MainLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout agreementContainer
        , android.widget.ImageView backgroundImage
        , android.widget.ScrollView backgroundScroll
        , android.widget.RelativeLayout filterContainer
        , android.widget.RelativeLayout footerContainer
        , android.widget.Button nextButton
        , android.widget.TextView privacy
        , android.widget.ProgressBar progress
        , android.widget.TextView term
        , com.taltebex.widget.NoScrollViewPager viewPager
        , android.widget.ImageView walkthroughImage
        , android.widget.RelativeLayout walktroughImageContainer
        ) {
        // ViewDataBinding must be initialised before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementContainer = agreementContainer;
        this.backgroundImage = backgroundImage;
        this.backgroundScroll = backgroundScroll;
        this.filterContainer = filterContainer;
        this.footerContainer = footerContainer;
        this.nextButton = nextButton;
        this.privacy = privacy;
        this.progress = progress;
        this.term = term;
        this.viewPager = viewPager;
        this.walkthroughImage = walkthroughImage;
        this.walktroughImageContainer = walktroughImageContainer;
    }
}
