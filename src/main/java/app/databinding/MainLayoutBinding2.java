package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of activity_walkthrough (WalkthroughBinding): the pager over a tall scrolled background,
 * with the agreement row and the next button.
 */
public abstract class MainLayoutBinding2 extends ViewDataBinding {

    public final android.widget.LinearLayout container;
    public final android.widget.ImageView logo;
    public final android.widget.ScrollView scrollView;
    public final android.widget.RelativeLayout filterContainer;
    public final android.widget.RelativeLayout bottomBar;
    public final android.widget.Button nextButton;
    public final android.widget.TextView privacy;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView term;
    public final com.taltebex.widget.NoScrollViewPager viewPager;
    public final android.widget.ImageView walkthroughImage;
    public final android.widget.RelativeLayout walktroughImageContainer;

    protected MainLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.ImageView logo
        , android.widget.ScrollView scrollView
        , android.widget.RelativeLayout filterContainer
        , android.widget.RelativeLayout bottomBar
        , android.widget.Button nextButton
        , android.widget.TextView privacy
        , android.widget.ProgressBar progressBar
        , android.widget.TextView term
        , com.taltebex.widget.NoScrollViewPager viewPager
        , android.widget.ImageView walkthroughImage
        , android.widget.RelativeLayout walktroughImageContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.logo = logo;
        this.scrollView = scrollView;
        this.filterContainer = filterContainer;
        this.bottomBar = bottomBar;
        this.nextButton = nextButton;
        this.privacy = privacy;
        this.progressBar = progressBar;
        this.term = term;
        this.viewPager = viewPager;
        this.walkthroughImage = walkthroughImage;
        this.walktroughImageContainer = walktroughImageContainer;
    }
}
