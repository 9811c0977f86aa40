/*
 * Footer bar with four tabs, inflated from a data-binding layout in the constructor. Clicking a
 * tab container opens one activity. Only the feature tab also stores the click time, which
 * updateTabState reads to show the subtitle label until a new day begins. updateTabState paints
 * the background, tints and dims all four icon and label pairs, and then lifts the pair for
 * currentTab to full alpha. loadColors fills both color fields from resources, while applyTheme
 * overrides only the background. refresh, selectTab and applyTheme all end by redrawing through
 * updateTabState.
 */
package com.taltebex.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.taltebex.android.R
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.collection.CollectionActivity
import com.taltebex.feature.feature.FeatureActivity
import com.taltebex.feature.search.SearchActivity
import com.taltebex.realm.entity.LocalCalendarTheme
import app.databinding.ScheduleItemBinding2
import org.joda.time.DateTime
import org.joda.time.Days
import prefs.AppVersionProvider
import app.rx.mapping.NoopConsumer
import com.jakewharton.rxbinding2.view.RxView
import util.UrlOpener
import kotlin.Unit
import kotlin.text.isNullOrEmpty

class FooterTabView : RelativeLayout {

    /**
     * The tabs map to views as follows: FEATURE to the right pair, MY_CALENDAR to the left,
     * COLLECITON to the middle and SEARCH to the bottom.
     */
    enum class Tab(private val rawValue: Int) {
        FEATURE(1),
        MY_CALENDAR(2),
        COLLECITON(3),
        SEARCH(4)
    }

    lateinit var binding: ScheduleItemBinding2
    var tabBackgroundColor: Int = 0
    var tabItemColor: Int = 0
    /**
     * Only updateTabState reads this, and only selectTab changes it; tab clicks do not.
     */
    var currentTab: Tab = Tab.FEATURE

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // applied. addView below gives it RelativeLayout's default wrap_content params.
        val binding = DataBindingUtil.inflate<ScheduleItemBinding2>(inflater, R.layout.view_tab_footer, null, false)
        this.binding = binding
        RxView.clicks(binding.rightLayout)
            .map(NoopConsumer)
            .subscribe { onFeatureTabClick(context, it) }
        RxView.clicks(binding.leftContainer)
            .map(NoopConsumer)
            .subscribe { onCalendarTabClick(context, it) }
        RxView.clicks(binding.middleContainer)
            .map(NoopConsumer)
            .subscribe { onCollectionTabClick(context, it) }
        RxView.clicks(binding.bottomContainer)
            .map(NoopConsumer)
            .subscribe { onSearchTabClick(context, it) }
        // binding must be assigned before loadColors and updateTabState run, because reading the
        // lateinit field earlier would throw.
        addView(binding.root)
        loadColors()
        updateTabState()
    }

    fun loadColors() {
        // Resets both colors to the resource defaults, dropping any background set by applyTheme.
        this.tabBackgroundColor = context.resources.getColor(R.color.cardview_dark_background)
        this.tabItemColor = context.resources.getColor(R.color.tabActive)
    }

    /**
     * Because loadColors runs first, a themed background is lost until applyTheme is called again.
     */
    fun refresh() {
        loadColors()
        updateTabState()
    }

    fun updateTabState() {
        val context = context
        // This is the text onFeatureTabClick saved with DateTime.toString, which the DateTime
        // constructor below parses back.
        val clickedTimeStr: String = AppVersionProvider(context).loadClickedTime()

        // shown when the feature tab was never opened or not opened today
        if (clickedTimeStr.isNullOrEmpty()) {
            binding.subtitleLabel.setVisibility(View.VISIBLE)
        } else {
            val clickedTime = DateTime(clickedTimeStr)
            val nowDateTime: DateTime = DateTime.now()
            // Both times are cut to midnight. A click at 23:50 yesterday checked at 00:10 today
            // gives 1, so the label shows. A click earlier today, or a future time, gives 0 or
            // less and hides it.
            val days: Int = Days.daysBetween(clickedTime.withTimeAtStartOfDay(), nowDateTime.withTimeAtStartOfDay()).days
            if (days > 0) {
                binding.subtitleLabel.setVisibility(View.VISIBLE)
            } else {
                binding.subtitleLabel.setVisibility(View.INVISIBLE)
            }
        }


        // background color
        binding.rightContainer.setBackgroundColor(this.tabBackgroundColor)

        // first item
        binding.leftIcon.setColorFilter(this.tabItemColor)
        // Every pair is dimmed to 0.5 first, so the when block below only has to raise the
        // selected one; without this reset, earlier selections would stay lit.
        binding.leftLabel.setTextColor(this.tabItemColor)
        binding.leftIcon.setAlpha(0.5f)
        binding.leftLabel.setAlpha(0.5f)

        // second item
        binding.middleIcon.setColorFilter(this.tabItemColor)
        binding.middleLabel.setTextColor(this.tabItemColor)
        binding.middleIcon.setAlpha(0.5f)
        binding.middleLabel.setAlpha(0.5f)

        // third item
        binding.rightIcon.setColorFilter(this.tabItemColor)
        binding.rightLabel.setTextColor(this.tabItemColor)
        binding.rightIcon.setAlpha(0.5f)
        binding.rightLabel.setAlpha(0.5f)

        // fourth item
        binding.bottomIcon.setColorFilter(this.tabItemColor)
        binding.bottomLabel.setTextColor(this.tabItemColor)
        binding.bottomIcon.setAlpha(0.5f)
        binding.bottomLabel.setAlpha(0.5f)

        when (this.currentTab) {
            Tab.FEATURE -> {
                binding.rightIcon.setAlpha(1f)
                binding.rightLabel.setAlpha(1f)
            }
            Tab.MY_CALENDAR -> {
                binding.leftIcon.setAlpha(1f)
                binding.leftLabel.setAlpha(1f)
            }
            Tab.COLLECITON -> {
                binding.middleIcon.setAlpha(1f)
                binding.middleLabel.setAlpha(1f)
            }
            Tab.SEARCH -> {
                binding.bottomIcon.setAlpha(1f)
                binding.bottomLabel.setAlpha(1f)
            }
        }
    }

    /**
     * Only redraws; it opens no activity.
     */
    fun selectTab(tab: Tab) {
        this.currentTab = tab
        updateTabState()
    }

    fun applyTheme(theme: LocalCalendarTheme) {
        // Primary Color
        if (!theme.primaryColor.isNullOrEmpty()) {
            // primaryColor is hex without the '#', so FF5722 becomes #FF5722. A malformed value
            // makes parseColor throw IllegalArgumentException. Only the background changes; the
            // item tint stays.
            this.tabBackgroundColor = Color.parseColor("#" + theme.primaryColor)
        }
        updateTabState()
    }

    companion object {
        private fun onFeatureTabClick(context: Context, v: Unit) {
            val now: DateTime = DateTime.now()
            // The time is saved before navigating. The subtitle reflects it only on the next
            // updateTabState call, through refresh, selectTab or applyTheme.
            AppVersionProvider(context).saveClickedTime(now.toString())
            UrlOpener.open(context, FeatureActivity::class.java)
        }

        private fun onCalendarTabClick(context: Context, v: Unit) {
            UrlOpener.open(context, CalendarActivity::class.java)
        }

        private fun onCollectionTabClick(context: Context, v: Unit) {
            UrlOpener.open(context, CollectionActivity::class.java)
        }

        private fun onSearchTabClick(context: Context, v: Unit) {
            UrlOpener.open(context, SearchActivity::class.java)
        }
    }
}
