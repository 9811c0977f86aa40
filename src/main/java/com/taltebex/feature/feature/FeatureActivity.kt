/*
 * Builds a feature screen: a navigation drawer with a Facebook link item, plus a RecyclerView
 * whose MergeAdapter stacks a top banner, a top ad slot, the HomeAdapter rows, a bottom banner and
 * a bottom ad slot. onCreate wires all views and subscriptions, then calls fetch, renderBanners
 * and loadAds in that order. fetch is guarded by the loading flag and pushes each successful
 * AppHomeResponse into the adapter; pull-to-refresh calls fetch again. Banners and ad units are
 * looked up by key in local storage, and banner impressions and taps are reported to two analytics
 * sinks before a tap opens the banner URL.
 */
package com.taltebex.feature.feature

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarItem
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.response.APIError
import com.taltebex.net.response.AppHomeResponse
import com.taltebex.net.service.AppService
import com.taltebex.net.with
import com.taltebex.realm.entity.LocalAdUnit
import com.taltebex.realm.entity.LocalBanner
import com.taltebex.widget.FooterTabView
import app.addcollection.FavoriteViewModel
import calendar.HomeAdapter
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.HttpEventReporter
import app.ui2.MaintenanceDialogFragment
import app.databinding.AdContainerBinding
import app.databinding.BannerBottomBinding
import app.databinding.BannerImageBinding
import app.databinding.DrawerMainBinding
import prefs.AppVersionProvider
import logging.Logger
import adapter.MergeAdapter
import org.apache.commons.lang3.StringUtils
import util.UrlOpener
import io.repro.android.Repro

class FeatureActivity : BaseActivity() {
    lateinit var binding: DrawerMainBinding
    lateinit var bannerBinding: BannerImageBinding
    lateinit var bottomBannerBinding: BannerBottomBinding
    lateinit var adBinding: AdContainerBinding
    lateinit var bottomAdBinding: AdContainerBinding
    /**
     * Set by renderTopBanner only when a banner record exists under the top key; onResume reads it
     * to send the impression event.
     */
    var topBanner: LocalBanner? = null
    var bottomBanner: LocalBanner? = null
    private lateinit var mergeAdapter: MergeAdapter
    private lateinit var adapter: HomeAdapter
    /**
     * Assigned only in fetch's success callback, so reading it before the first successful
     * response throws UninitializedPropertyAccessException.
     */
    lateinit var appHome: AppHomeResponse
    lateinit var model: FavoriteViewModel
    /**
     * True while a home request is in flight; both fetch callbacks reset it so the next fetch can
     * run.
     */
    var loading = false
    private var accessTokenTracker: AccessTokenTracker? = null
    /**
     * Kept so onDestroy can destroy the AdView; stays null when no ad unit is stored for the key.
     */
    private var topAdView: AdView? = null
    private var bottomAdView: AdView? = null
    override fun onNewIntent(intent: Intent) {
        // Replaces the stored intent so later calls to getIntent see the newest one, not the one
        // that first launched the activity.
        setIntent(intent)
        hasIntent()
        super.onNewIntent(intent)
    }

    private fun hasIntent(): Boolean {
        return intent != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached, then handed to setContentView as the whole
        // content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_feature, null, false)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // Facebook
        if (isLoggedIn()) {
            // Item at index 1 is the Facebook entry; the token tracker below retitles the same
            // index whenever the login state changes.
            binding.navigationView.menu.getItem(1).title = "Facebook連携解除"
        }
        val myIdItem = binding.navigationView.menu.findItem(R.id.menu_myid)
        // A missing userId shows as "My ID:0".
        myIdItem.title = "My ID:" + (AppVersionProvider(this).userId ?: 0)
        accessTokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, newAccessToken: AccessToken?) {
                // A null new token means the user logged out, so the item offers connecting again;
                // any non-null token offers disconnecting.
                if (newAccessToken == null) {
                    binding.navigationView.menu.getItem(1).setTitle(R.string.menu_fb_connect)
                } else {
                    binding.navigationView.menu.getItem(1).setTitle(R.string.menu_fb_disconnect)
                }
            }

        }

        // Menu bar & Drawer
        binding.toolbar?.let { header ->
            header.secondImage.setImageResource(R.drawable.hamburger)
            // Each toolbar button click opens the drawer from the left edge.
            header.secondImage.clicks().subscribe { openDrawer(this, it) }
        }
        binding.navigationView.setNavigationItemSelectedListener {
            onNavigationDrawerSelect(it)
        }

        // Footer tab
        binding.footerTab.selectTab(FooterTabView.Tab.FEATURE)


        // Recycler view
        model = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)
        model.calendarItemChanges.subscribe { onCalendarItemSelected(it) }

        // The order of addView and addAdapter sets the vertical order: top banner, top ad, home
        // rows, bottom banner, bottom ad.
        mergeAdapter = MergeAdapter()
        bannerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_banner_top, null, false)
        bottomBannerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_banner_bottom, null, false)
        // Both ad slots inflate the same layout; loadTopAd and loadBottomAd later decide which
        // wrapper inside each one is shown.
        adBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_google_admob, null, false)
        bottomAdBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_google_admob, null, false)
        mergeAdapter.addView(bannerBinding.root)
        mergeAdapter.addView(adBinding.root)
        adapter = HomeAdapter(this, model)
        mergeAdapter.addAdapter(adapter)
        mergeAdapter.addView(bottomBannerBinding.root)
        mergeAdapter.addView(bottomAdBinding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mergeAdapter
        // Any favoriteChanges emission scrolls the list, whatever Boolean it carries.
        adapter.favoriteChanges.subscribe { scrollToTop(this, it) }

        // Refresh layout
        binding.swipeRefresh.refreshes().subscribe { onRefresh(this, it) }

        // The adapters and banner and ad bindings above must already exist, because the fetch
        // callback calls adapter.update and the render and load methods write into those bindings.
        fetch()
        renderBanners()
        loadAds()
    }

    private fun onRefresh(activity: FeatureActivity, click: Unit) {
        activity.fetch()
    }

    private fun scrollToTop(activity: FeatureActivity, b: Boolean) {
        // Always targets merged position 1, whatever the favorite flag was.
        activity.binding.recyclerView.smoothScrollToPosition(1)
    }

    private fun onCalendarItemSelected(item: CalendarItem) {
    }

    private fun openDrawer(activity: FeatureActivity, click: Unit) {
        activity.binding.drawerLayout.openDrawer(Gravity.LEFT)

    }


    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Stops the token tracker and destroys both AdViews before super, so none of them outlive
        // the activity.
        accessTokenTracker?.stopTracking()
        topAdView?.destroy()
        bottomAdView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Reports an impression on every resume, but only when renderTopBanner found a banner and
        // that stored record is still valid.
        topBanner?.let {
            if (it.isValid()) {
                val tracker = AnalyticsTracker()
                val event = AnalyticsEvent.imp_banner_feature_top
                tracker.track(event, mapOf("item" to it))

                val repo = HttpEventReporter()
                repo.trackBannerEvent(event, mapOf("banner_name" to it.name, "banner_id" to it.id))
            }
        }

        // The screen view event is sent on every resume, whether or not a banner exists.
        AnalyticsTracker().track(AnalyticsEvent.screen_home)

        Repro.enableInAppMessagesOnForegroundTransition(this)
    }

    fun fetch() {
        if (loading) {
            return
        }
        loading = true
        // The success lambda receives the parsed AppHomeResponse and the failure lambda a
        // Throwable; both hide the spinner and the progress view and clear loading.
        RetrofitFactory.instance().create(AppService::class.java).appHome().with(this).on({
            binding.swipeRefresh.isRefreshing = false
            binding.progress.visibility = View.GONE
            loading = false

            appHome = it
            // Each successful response replaces appHome and refreshes the home rows in place.
            adapter.update(appHome)
        }, {
            loading = false
            binding.swipeRefresh.isRefreshing = false
            binding.progress.visibility = View.GONE

            Logger.error(it.message)
            // Only the maintenance-mode API error shows a dialog; every other failure is just
            // logged.
            if (it is APIError && it.errorCode() == APIError.ErrorCode.MAINTAINANCE_MODE) {
                MaintenanceDialogFragment.newInstance(it.error_message).show(fragmentManager, "maintanance")
            }
        })
    }

    fun loadAds() {
        loadTopAd()
        loadBottomAd()
    }

    fun renderBanners() {
        renderTopBanner()
        renderBottomBanner()
    }

    private fun loadTopAd() {
        // Both wrappers start hidden, so with no stored ad unit the slot stays empty and topAdView
        // stays null.
        adBinding.aboveAd.visibility = View.GONE
        adBinding.belowAd.visibility = View.GONE
        val unit = LocalAdUnit.fetch("feature_top_banner") ?: return

        val adView = AdView(this)
        topAdView = adView
        // The top slot uses the standard BANNER size, while the bottom slot uses MEDIUM_RECTANGLE.
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = unit.unitId
        val params = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        // setMargins takes raw pixels, so this is 16 px on each side, not 16 dp.
        params.setMargins(16, 0, 16, 0)
        adView.layoutParams = params
        adBinding.adContainer.addView(adView)
        // The top slot reveals aboveAd; loadBottomAd reveals belowAd instead.
        adBinding.aboveAd.visibility = View.VISIBLE

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView.loadAd(adRequest)
    }

    private fun loadBottomAd() {
        bottomAdBinding.aboveAd.visibility = View.GONE
        bottomAdBinding.belowAd.visibility = View.GONE
        // Same flow as loadTopAd, but keyed on the bottom unit; returning here leaves both
        // wrappers hidden.
        val unit = LocalAdUnit.fetch("feature_bottom_banner") ?: return

        val adView = AdView(this)
        bottomAdView = adView
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = unit.unitId
        val params = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        params.setMargins(16, 0, 16, 0)
        adView.layoutParams = params
        bottomAdBinding.adContainer.addView(adView)
        bottomAdBinding.belowAd.visibility = View.VISIBLE

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView.loadAd(adRequest)
    }

    private fun renderTopBanner() {
        // Both views start hidden, so a missing banner record leaves the slot blank and topBanner
        // unchanged.
        bannerBinding.banner.visibility = View.GONE
        bannerBinding.container.visibility = View.GONE

        val banner = LocalBanner.fetch("feature_top_banner") ?: return
        topBanner = banner

        // StringUtils.isEmpty is true for null or "", so a banner with no image path falls back to
        // a text button showing buttonLabel; otherwise the image view is shown.
        if (StringUtils.isEmpty(banner.imagePath)) {
            val button = bannerBinding.container
            button.visibility = View.VISIBLE
            // A click handler is attached only when url is non-empty; with a null or "" url the
            // button shows but does nothing when tapped.
            if (!StringUtils.isEmpty(banner.url)) {
                button.clicks().subscribe {
                    onTopButtonClick(banner, this, it)
                }
            }

            bannerBinding.title.text = banner.buttonLabel

        } else {
            val imageView = bannerBinding.banner
            imageView.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(banner.url)) {
                imageView.clicks().subscribe {
                    onTopBannerClick(banner, this, it)
                }
            }
            imageView.setImageURI(banner.imagePath)
        }
    }

    /**
     * Image and button taps on the top banner send the same action_banner_tap_feature_top event
     * with the banner and its name and id, then open banner.url.
     */
    private fun onTopBannerClick(banner: LocalBanner, activity: FeatureActivity, click: Unit) {
        val tracker = AnalyticsTracker()
        val event = AnalyticsEvent.action_banner_tap_feature_top
        tracker.track(event, mapOf("item" to banner))

        val repo = HttpEventReporter()
        repo.trackBannerEvent(event, mapOf("banner_name" to banner.name, "banner_id" to banner.id))

        UrlOpener.open(activity, banner.url)
    }

    private fun onTopButtonClick(banner: LocalBanner, activity: FeatureActivity, click: Unit) {
        val tracker = AnalyticsTracker()
        val event = AnalyticsEvent.action_banner_tap_feature_top
        tracker.track(event, mapOf("item" to banner))

        val repo = HttpEventReporter()
        repo.trackBannerEvent(event, mapOf("banner_name" to banner.name, "banner_id" to banner.id))

        UrlOpener.open(activity, banner.url)
    }

    /**
     * Mirrors renderTopBanner with the bottom key and views, but the stored bottomBanner is not
     * used for impressions in onResume.
     */
    private fun renderBottomBanner() {
        bottomBannerBinding.image.visibility = View.GONE
        bottomBannerBinding.buttonContainer.visibility = View.GONE

        val banner = LocalBanner.fetch("feature_bottom_banner") ?: return
        bottomBanner = banner

        if (StringUtils.isEmpty(banner.imagePath)) {
            val button = bottomBannerBinding.buttonContainer
            button.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(banner.url)) {
                button.clicks().subscribe {
                    onBottomButtonClick(banner, this, it)
                }
            }
            bottomBannerBinding.title.text = banner.buttonLabel

        } else {
            val imageView = bottomBannerBinding.image
            imageView.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(banner.url)) {
                imageView.clicks().subscribe {
                    onBottomBannerClick(banner, this, it)
                }
            }
            imageView.setImageURI(banner.imagePath)
        }
    }

    /**
     * Bottom image and button taps both report action_banner_tap_feature_bottom before opening the
     * URL, so analytics cannot tell the two apart.
     */
    private fun onBottomButtonClick(banner: LocalBanner, activity: FeatureActivity, click: Unit) {
        val tracker = AnalyticsTracker()
        val event = AnalyticsEvent.action_banner_tap_feature_bottom
        tracker.track(event, mapOf("item" to banner))

        val repo = HttpEventReporter()
        repo.trackBannerEvent(event, mapOf("banner_name" to banner.name, "banner_id" to banner.id))

        UrlOpener.open(activity, banner.url)
    }

    private fun onBottomBannerClick(banner: LocalBanner, activity: FeatureActivity, click: Unit) {
        val tracker = AnalyticsTracker()
        val event = AnalyticsEvent.action_banner_tap_feature_bottom
        tracker.track(event, mapOf("item" to banner))

        val repo = HttpEventReporter()
        repo.trackBannerEvent(event, mapOf("banner_name" to banner.name, "banner_id" to banner.id))

        UrlOpener.open(activity, banner.url)
    }

}
