/*
 * Runs a calendar screen made of a horizontal day strip and a vertical list of days with their
 * games, and keeps the two in step through tap and scroll handlers. onCreate wires the views, view
 * models and Rx click streams, then loadGameDays fetches day counts from GameService; those counts
 * feed both adapters and start per-day loadGames calls. gameDays, loadingDates, loading and
 * reloadGeneration are the shared load state, and reloadCalendar wipes all of it when the user
 * pulls to refresh, settings change or a calendar item changes. Each theme path resets the views
 * before renderTheme recolours them and picks a background from a Fresco image fetch or a capture
 * of the toolbar. Bottom banners, an ad view added on the first window focus, and routing of deep
 * links and push intents complete the screen.
 */
package com.taltebex.feature.calendar

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.HttpEventReporter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarDayAdapter
import calendar.CalendarFilterFragment
import app.calendar.CalendarRefreshViewModel
import app.calendar.CalendarThemeListFragment
import app.calendar.CalendarThemePreviewFragment
import app.calendar.CalendarThemeViewModel
import calendar.CalendarAdapter
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.firebase.iid.FirebaseInstanceId
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarGame
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.collection.AddCollectionTabActivity
import com.taltebex.feature.collection.CollectionActivity
import com.taltebex.feature.feature.FeatureActivity
import com.taltebex.feature.feature_calendar.FeatureCalendarActivity
import com.taltebex.feature.game.GameActivity
import com.taltebex.feature.search.SearchActivity
import com.taltebex.feature.search.TodayGameListActivity
import com.taltebex.feature.search.WeekendGameListActivity
import com.taltebex.firebase.NotificationData
import com.taltebex.firebase.TaltebexFirebaseMessagingService
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.response.APIError
import com.taltebex.net.service.AppService
import com.taltebex.net.service.CustomCalendarsService
import com.taltebex.net.service.GamePlaceService
import com.taltebex.net.service.GameService
import com.taltebex.net.service.LeagueService
import com.taltebex.net.service.RequestFromType
import com.taltebex.net.service.SportsService
import com.taltebex.net.service.TeamAndPlayerService
import com.taltebex.net.service.TournamentsService
import com.taltebex.realm.entity.LocalBanner
import com.taltebex.realm.entity.LocalCalendarTheme
import com.taltebex.widget.FooterTabView
import com.taltebex.widget.SnappingLinearLayoutManager
import app.ui.AppConfig
import app.databinding.MainLayoutBinding
import app.addcollection.FavoriteViewModel
import io.reactivex.disposables.Disposable
import io.repro.android.Repro
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.Duration
import prefs.AppVersionProvider
import app.ui2.EndlessScrollListener
import app.ui2.MaintenanceDialogFragment
import app.ui2.RoundOutlineProvider
import util.DateFormatter
import util.UrlOpener

class CalendarActivity : BaseActivity() {
    lateinit var binding: MainLayoutBinding
    private var initialLoad: Boolean = true
    /**
     * Adapter of the horizontal day strip. It receives the whole gameDays map as per-day counts
     * and is told which date is selected, both from taps and from list scrolling.
     */
    private lateinit var calendarAdapter: CalendarDayAdapter
    /**
     * Adapter of the vertical day list. It holds games per date key and the day pages, and maps
     * list positions to dates and date keys back to indexes.
     */
    private lateinit var adapter: CalendarAdapter
    /**
     * Horizontal manager for the day strip. It is scrolled to a whole-day offset from baseDate
     * whenever the list's first visible date changes.
     */
    lateinit var calendarLayoutManager:SnappingLinearLayoutManager
    lateinit var layoutManager: SnappingLinearLayoutManager
    lateinit var themeModel: CalendarThemeViewModel
    var bottomButtonBanner: LocalBanner? = null
    var themeBanner: LocalBanner? = null
    /**
     * Click subscription of the bottom banner in profileView. renderBanner disposes it before
     * binding a new banner, so a previous banner's handler does not fire alongside the new one.
     */
    private var bannerClicks: Disposable? = null
    /**
     * Keeps the Facebook menu label in step with login changes. It is stopped in onDestroy.
     */
    private var fbTracker: AccessTokenTracker? = null
    /**
     * Incremented by reloadCalendar. Each loadGameDays request captures the current value and
     * drops its response if the value has moved on. For example, a request starts at 0, a refresh
     * bumps the value to 1, and the late response sees 0 != 1 and returns without touching
     * gameDays, loading or the spinner.
     */
    private var reloadGeneration = 0
    lateinit var model: CalendarRefreshViewModel
    lateinit var settingModel: FavoriteViewModel
    /**
     * Single-flight guard for loadGameDays: while it is true, further page requests return at
     * once. It is cleared in that request's callbacks, or directly by reloadCalendar.
     */
    var loading = false
    private var games: MutableList<CalendarGame> = mutableListOf()
    /**
     * Day key to game count, accumulated across every page since the last reload. Its greatest key
     * is where the next page starts. Only this class can replace it, and reloadCalendar swaps in a
     * fresh map.
     */
    var gameDays = mutableMapOf<String, Int>()
        private set
    /**
     * Date keys whose games have been requested. A key stays after success, so that date is not
     * fetched again until reloadCalendar. A failure removes the key so the date can be retried.
     */
    var loadingDates = mutableMapOf<String, Boolean>()
        private set
    /**
     * Shifted six hours back and fixed when the activity is constructed. At 03:00, for example, it
     * holds 21:00 of the previous day, so the first page and the title start from the previous
     * day's key.
     */
    private var today = DateTime().minusHours(6)
    /**
     * Construction instant. The strip position for a date is the number of whole days from this
     * value to that date.
     */
    val baseDate = DateTime()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_calendar, null, false)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        this.model = ViewModelProviders.of(this).get(CalendarRefreshViewModel::class.java)
        // Shows the user id from AppVersionProvider in the menu, or 0 when the provider has none.
        binding.navigationView.menu.findItem(R.id.menu_myid).setTitle("My ID:${AppVersionProvider(this).userId ?: 0}")
        // The second drawer item carries the Facebook connect or disconnect label. It is set here
        // from the current login and then updated by fbTracker on every token change.
        if(isLoggedIn()){
            binding.navigationView.menu.getItem(1).setTitle("Facebook連携解除")
        }
        fbTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                // A null current token means the user is logged out, so the item offers to
                // connect. Any token makes it offer to disconnect.
                if(currentAccessToken == null){
                    binding.navigationView.menu.getItem(1).setTitle(R.string.menu_fb_connect)

                }else{
                    binding.navigationView.menu.getItem(1).setTitle(R.string.menu_fb_disconnect)
                }
            }
        }
        // Any settings trigger refreshes the search icon and reloads the calendar from scratch.
        model.trigger.with(this).subscribe { this.onSettingsChanged(it) }

        themeModel = ViewModelProviders.of(this).get(CalendarThemeViewModel::class.java)
        settingModel = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)

        // A changed calendar item from FavoriteViewModel invalidates the loaded days, so it also
        // reloads everything.
        settingModel.calendarItemChanges.with(this).subscribe { this.onItemChanged(it) }

        // Pull to refresh goes through the same full reload. The spinner is turned off in either
        // callback of the next loadGameDays.
        binding.swipeRefresh.refreshes().subscribe(this::onPullToRefresh)

        // Header buttons: the second image opens the drawer, the avatar opens the theme list, and
        // the third image opens the filter fragment. The search icon chosen here is chosen again
        // by each updateMenuIcon call.
        binding.includedBinding?.let {
            it.secondImage.setImageResource(R.drawable.icon_hamburger_white)
            it.secondImage.clicks().subscribe {
                binding.drawerLayout.openDrawer(Gravity.LEFT)
            }
            if(AppVersionProvider(this).isAppVersionNew()) it.thirdImage.setImageResource(R.drawable.icon_search)
            else it.thirdImage.setImageResource(R.drawable.icon_search_white)
            it.avatar.setImageResource(R.drawable.icon_theme)
            lifecycleScope.launch {
                // Collects the shared themes only while STARTED; repeatOnLifecycle cancels the
                // collection on stop and restarts it on start. The avatar is hidden whenever the
                // list is empty.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    themeModel.sharedThemesFlow.collect { themes ->
                        binding.includedBinding.avatar.visibility = if(themes.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
            it.avatar.clicks().subscribe(this::showThemeSelector)
            it.thirdImage.clicks().subscribe(this::openThemeList)
        }
        this.updateMenuIcon()
        // The jump-to-today overlay starts hidden. The scroll listener below shows it whenever the
        // first visible date is not today.
        binding.overlayContainer.visibility = View.GONE
        binding.overlayContainer.clicks().subscribe(this::scrollToToday)
        binding.circleButton.clicks().subscribe(this::openCollectionAdd)
        binding.navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected)
        binding.footerTab.selectTab(FooterTabView.Tab.MY_CALENDAR)

        calendarAdapter = CalendarDayAdapter(this).apply {
            // Taps on a strip day select that day and jump the list to it.
            clickSubject.subscribe { onDateSelected(it) }
        }
        adapter = CalendarAdapter(this)
        adapter.attachActivity(this)
        calendarLayoutManager =SnappingLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = calendarLayoutManager
        binding.recyclerView.adapter = calendarAdapter


        layoutManager =  SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.secondRecycler.layoutManager = layoutManager
        binding.secondRecycler.adapter = adapter
        binding.secondRecycler.addOnScrollListener(object : EndlessScrollListener(adapter, layoutManager) {
            override fun onNextPage() {
                // Pages forward from the greatest known day key. The keys sort as strings; while
                // gameDays is empty there is nothing to page from.
                gameDays.keys.sorted().lastOrNull()?.let { loadGameDays(it) }
            }
        })

        // Keeps the strip, title and overlay in step with the list. On every scroll it reads the
        // date at the first visible row, selects it in the strip, scrolls the strip to it and
        // prefetches the next date's games.
        binding.secondRecycler.addOnScrollListener(object : FirstItemScrollListener(layoutManager) {
            override fun onFirstVisibleItem(position: Int) {
                // Skipped while the list is empty, because getDateAt has no row to read.
                if(adapter.items.size == 0) return
                val date = adapter.getDateAt(position)
                // Compared against the real current time, not the shifted today field. After
                // midnight the overlay is therefore hidden on the new day's row.
                binding.overlayContainer.visibility = if(DateFormatter.toKey(DateTime.now()) == DateFormatter.toKey(date))  View.GONE else View.VISIBLE
                // Whole days from baseDate, truncated. A date three days after baseDate gives 3.
                val diff= Duration(baseDate, date)
                calendarAdapter.setSelectedDate(date)
                binding.titleText.text = DateFormatter.format(date,"yyyy年MM月")
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                // The offset is two sevenths of the window width, so the selected day sits third
                // from the left. On a 1080 px wide window, 1080 / 7 = 154 in integer division, and
                // 154 * 2 = 308 px.
                calendarLayoutManager.scrollToPositionWithOffset(diff.standardDays.toInt(),rect.width() / 7 * 2)
                // getNextDate may give no key. Repeated scroll events cost nothing here, because
                // loadGames skips any key already in loadingDates.
                adapter.getNextDate(DateFormatter.toKey(date))?.let { loadGames(it) }
            }
        })

        binding.listContainer.outlineProvider = RoundOutlineProvider(36f)
        // A tapped game opens GameActivity for a result, and the adapters redraw when it returns.
        adapter.clickSubject.with(this).subscribe { openGame(it) }
        var rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val layoutParams = binding.closeIcon.layoutParams
        layoutParams.height = (rect.height() * 4)
        binding.closeIcon.layoutParams = layoutParams
        binding.scrollView.scrollY = (binding.root.height * 2)

        // The first title uses the shifted today, matching the first page requested below.
        binding.titleText.text = DateFormatter.format(today,"yyyy年MM月")

        fetchAppLaunch()
        // Starts the load chain: day counts for the first page, then the games of that page's
        // earliest day.
        loadGameDays(DateFormatter.toKey(today))


        registerPushToken()
        // Routes an intent's deep link or notification payload, which may start another activity
        // on top of this one.
        handleLaunchIntent()

        // Both branches refresh banners and restore the default look. Only a stored current theme
        // is then rendered over it.
        lifecycleScope.launch {
            var theme = themeModel.fetchCurrentTheme(this@CalendarActivity)
            if(theme == null) {
                this@CalendarActivity.fetchAppLaunch()
                this@CalendarActivity.resetThemeViews()
            }else{
                this@CalendarActivity.fetchAppLaunch()
                this@CalendarActivity.resetThemeViews()
                this@CalendarActivity.renderTheme(theme)
            }
        }

        // A theme chosen in the theme UI is applied at once. Any preview state change puts the
        // default look back.
        themeModel.themeSubject.subscribe { this@CalendarActivity.applyTheme(it) }
        themeModel.previewSubject.subscribe { this.onThemeStateChanged(it) }
        // Tapping the ad frame hides only the bottom bar. onResume shows it again through
        // showCalendarFilter.
        binding.frameContainer.clicks().subscribe(this::closeAd)
    }


    override fun onDestroy() {
        fbTracker?.stopTracking()
        super.onDestroy()
    }

    private fun closeAd(aUnit: Unit?) {
        binding.bottomBar.visibility = View.GONE
    }

    /**
     * Paints a theme over the default look that resetThemeViews leaves. Every caller resets first,
     * so any colour the theme leaves blank keeps its default. The avatar image comes from the root
     * theme in a coroutine and can land after the rest of the view changes.
     */
    fun renderTheme(theme: LocalCalendarTheme) {
        binding.footerTab.applyTheme(theme)
        lifecycleScope.launch {
            val resolved = themeModel.fetchRootTheme(theme)
            binding.includedBinding.avatar.setImageURI(resolved.image)
        }
        // A theme with an id above 0 shows the subtitle. An empty title leaves the subtitle's
        // previous text in place.
        if(theme.id > 0 ) {
            binding.emptyIcon.visibility = View.GONE
            binding.subtitleText.visibility = View.VISIBLE
            if(theme.title.length > 0) binding.subtitleText.text = theme.title
        }else{
            binding.emptyIcon.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.GONE
        }
        binding.headerContainer.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.headerContainer.visibility = View.VISIBLE

        binding.bannerView.visibility = View.VISIBLE
        binding.avatarView.visibility = View.VISIBLE


        binding.fitImage.visibility = View.GONE


        //background color
        if (!theme.primaryColor.isBlank()) {
            // Colours are stored without the leading #, so "1A2B3C" becomes "#1A2B3C". A value
            // Color.parseColor cannot read throws IllegalArgumentException.
            binding.loadingContainer.setBackgroundColor(Color.parseColor("#"+theme.primaryColor))
            binding.avatarView.setBackgroundColor(Color.parseColor("#"+theme.primaryColor))
        }
        if (!theme.secondaryColor.isBlank()) {
            binding.titleText.setBackgroundColor(Color.parseColor("#"+theme.secondaryColor))
            binding.subtitleText.setBackgroundColor(Color.parseColor("#"+theme.secondaryColor))
        }
        if (!theme.otherColor.isBlank()) {
            binding.titleText.setTextColor(Color.parseColor("#"+theme.otherColor))
            binding.root.findViewById<ImageView>(R.id.monthArrow)?.setColorFilter(Color.parseColor("#"+theme.otherColor))
        }
        // Picks one background: a backgroundImage goes into fitImage, otherwise an image becomes
        // the blurred header photo, otherwise the current toolbar is captured as it stands.
        if(!theme.backgroundImage.isBlank()){
            this@CalendarActivity.loadBlurredBackground(theme.backgroundImage)
        }else if(!theme.image.isBlank()){
            this@CalendarActivity.loadBackgroundImage(theme.image)
        }else{
            this@CalendarActivity.captureBackground()
        }
    }



    /**
     * Restores the unthemed look: default colours, scroll view shown, header, banner and avatar
     * views hidden, and the stock theme icon. Callers run it before renderTheme so that no earlier
     * theme's colours survive.
     */
    fun resetThemeViews() {
        binding.emptyIcon.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.GONE
        binding.loadingContainer.setBackgroundColor(resources.getColor(R.color.black50))
        binding.scrollView.visibility = View.VISIBLE
        binding.headerContainer.visibility = View.GONE
        binding.bannerView.visibility = View.GONE
        binding.avatarView.visibility = View.GONE
        binding.fitImage.visibility = View.GONE
        binding.headerContainer.visibility = View.GONE
        binding.footerTab.refresh()
        binding.titleText.setBackgroundColor(resources.getColor(R.color.white))
        binding.titleText.setTextColor(resources.getColor(R.color.black))
        binding.subtitleText.setBackgroundColor(resources.getColor(R.color.white))
        binding.root.findViewById<ImageView>(R.id.monthArrow)?.setColorFilter(resources.getColor(R.color.black))
        binding.includedBinding.avatar.setImageResource(R.drawable.icon_theme)
    }


    /**
     * Loads one day's games, at most once per key until the next reload. isToday compares against
     * the real current date.
     */
    fun loadGames(date: String) {
        if(loadingDates.containsKey(date)) return
        val isToday = date == DateFormatter.toKey(DateTime())
        loadingDates[date] = true
        val model = RetrofitFactory.instance().create(GameService::class.java)
        model.gamesForCalendar(date).with(this).on({ games ->
            this.adapter.setGamesForDate(date, games)
            // Only today's page, and only when it has games, moves the list to the first game day.
            if(isToday && games.isNotEmpty()){
                scrollToFirstGameDay(games)
            }
        }, {
            // Drops the key so a later scroll or tap can retry the date. Maintenance mode errors
            // also show a dialog.
            loadingDates.remove(date)
            if(it is APIError){
                if(it.errorCode() == APIError.ErrorCode.MAINTAINANCE_MODE) {
                    MaintenanceDialogFragment.newInstance(it.error_message).show(fragmentManager, "maintanance")
                }
            }
        })
    }

    /**
     * Moves the list near today's first relevant game, using the unshifted current time. a starts
     * at today's index, and the games are walked in order; each game with no start_at, or one that
     * started 30 or more days ago, counts as skipped. At the first other game the skip count is
     * added to a. For example, index 4 and games [no start, 60 days ago, yesterday] give a = 4 + 2
     * = 6, and the list scrolls to 7. If no game qualifies, a stays 4 and the target is 5.
     */
    fun scrollToFirstGameDay(games: List<CalendarGame>) {
        val today = DateTime()
        var a = adapter.indexOfDate(DateFormatter.toKey(today))
        var noGameDay = 0
        for(item in games){
            val startAt = item.start_at
            if(startAt != null && startAt.plusDays(30) > today){
                a = a + noGameDay
                break
            }
            noGameDay++
        }
        layoutManager.scrollToPositionWithOffset(a+1, 0)
    }

    /**
     * Fetches one page of day counts starting at date. Only one request runs at a time, and a
     * response from before the latest reload is ignored.
     */
    fun loadGameDays(date: String) {
        if(loading) return
        loading = true
        val generation = reloadGeneration
        val model = RetrofitFactory.instance().create(GameService::class.java)
        model.hasGamesDays(date,30,true).with(this).on({
            if (generation != reloadGeneration) return@on
            // Merges the page into gameDays, and a key already present takes the newer count. The
            // strip gets the whole map, while the list adapter gets just this page.
            gameDays.putAll(it.days)
            calendarAdapter.setGameDayCounts(gameDays)
            adapter.setGamedays(it.days)
            // Keys sort as strings; the page's smallest key gets its games loaded. A page with no
            // days loads nothing.
            it.days.keys.sorted().firstOrNull()?.let { key -> loadGames(key) }
            binding.scrollView.smoothScrollTo(0,binding.root.height * 3)
            // The guard is cleared only after the page has been applied, so onNextPage cannot
            // start another page in the middle of this one.
            loading = false
            binding.swipeRefresh.isRefreshing = false
        }, {
            if (generation != reloadGeneration) return@on
            loading = false
            binding.swipeRefresh.isRefreshing = false
            if(it is APIError){
                if(it.errorCode() == APIError.ErrorCode.MAINTAINANCE_MODE) {
                    MaintenanceDialogFragment.newInstance(it.error_message).show(fragmentManager, "maintanance")
                }
            }
        })
    }

    /**
     * Stores the banners from the launch call in LocalBanner, then picks and shows the bottom
     * banner. Failures are ignored, leaving the stored banners as they were.
     */
    fun fetchAppLaunch() {
        val model = RetrofitFactory.instance().create(AppService::class.java)
        model.appLaunch().with(this).on({
            LocalBanner.sync(it.banners)
            renderBanner()
        }, {
        })
    }

    /**
     * Shows the fetched photo in the header. After 300 ms it blurs the header into bannerView and
     * captures the toolbar, giving the header time to draw the new photo first.
     */
    fun renderBackground(bitmap: Bitmap) {
        binding.headerPhoto.setImageBitmap(bitmap)
        binding.headerContainer.postDelayed({
            Blurry.with(this).radius(10).sampling(2).capture(binding.headerContainer).into(binding.bannerView)
            this.captureBackground()
        },300)
    }

    /**
     * Any preview state change drops the theme back to the default look and recaptures the toolbar
     * for subscribers of bitmapSubject.
     */
    private fun onThemeStateChanged(active: Boolean) {
        this.fetchAppLaunch()
        this.resetThemeViews()
        this@CalendarActivity.captureBackground()
    }

    /**
     * Publishes the toolbar container's drawing cache on bitmapSubject for whatever listens on the
     * theme view model, then hides the header container.
     */
    fun captureBackground() {
        binding.toolbarContainer.isDrawingCacheEnabled = true;
        binding.toolbarContainer.destroyDrawingCache()
        var bitmap = binding.toolbarContainer.drawingCache
        themeModel.bitmapSubject.onNext(bitmap)
        binding.headerContainer.visibility = View.GONE
    }

    /**
     * Loads a theme background into fitImage and recaptures the toolbar 300 ms after it is set.
     * Load failures are only logged.
     */
    fun loadBlurredBackground(imageUrl: String) {
        binding.fitImage.visibility = View.VISIBLE
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
            .setRequestPriority(Priority.HIGH)
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
            .build()

        // パイプラインを取得
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest,this).subscribe( object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // Fresco's bitmap may be used only during this callback, so it is copied into an
                // immutable bitmap first. A null config falls back to ARGB_8888.
                val copied = bitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
                // The callback runs on whatever thread Fresco delivers on, through
                // CallerThreadExecutor, so the view work is posted to the UI thread. A null bitmap
                // changes nothing.
                binding.toolbarContainer.post {
                    if (copied != null) {
                        binding.fitImage.setImageBitmap(copied)
                        binding.headerContainer.postDelayed({ captureBackground() },300)
                    }
                }
            }
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                Logger.error("Load　Image Error")
            }
        },CallerThreadExecutor.getInstance())

    }

    /**
     * Same fetch as loadBlurredBackground, but the copied bitmap goes to renderBackground as the
     * header photo. fitImage stays hidden as renderTheme left it.
     */
    fun loadBackgroundImage(imageUrl: String) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
            .setRequestPriority(Priority.HIGH)
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
            .build()

        // パイプラインを取得
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest,this).subscribe( object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                val copied = bitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
                binding.toolbarContainer.post {
                    if (copied != null) {
                        renderBackground(copied)
                    }
                }
            }
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                Logger.error("Load　Image Error")
            }
        },CallerThreadExecutor.getInstance())
    }

    /**
     * Applies a theme chosen in the theme UI, rendering the theme that fetchThemeByParentItem
     * resolves for it.
     */
    private fun applyTheme(theme: LocalCalendarTheme) {
        this.fetchAppLaunch()
        this@CalendarActivity.resetThemeViews()
        lifecycleScope.launch {
            this@CalendarActivity.renderTheme(themeModel.fetchThemeByParentItem(theme))
        }
    }
    fun registerPushToken(){
        // FirebaseInstanceId returns a null token until one has been generated.
        Repro.setPushRegistrationID(FirebaseInstanceId.getInstance().token);
    }

    /**
     * Each resume shows the bottom bar again and refreshes banners. The impressions it logs are
     * for the banners chosen by the last completed renderBanner, because fetchAppLaunch finishes
     * later. It ends by resetting and then re-rendering the current theme.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_my_calendar)
        Repro.enableInAppMessagesOnForegroundTransition(this);
        this.showCalendarFilter()
        this.fetchAppLaunch()
        trackImpBanner()
        this@CalendarActivity.resetThemeViews()
        this@CalendarActivity.renderThemeIfNeeded()
    }

    /**
     * Logs an impression to both trackers for each banner that is set and whose isValid is true.
     * After a completed renderBanner, at most one of the two fields is set.
     */
    fun trackImpBanner(){
        this.themeBanner?.let {
            if (it.isValid) {
                AnalyticsTracker().track(
                    AnalyticsEvent.imp_banner_my_cal_btm_has_theme,
                    mapOf("item" to it)
                )
                HttpEventReporter().trackBannerEvent(
                    AnalyticsEvent.imp_banner_my_cal_btm_has_theme,
                    mapOf(
                        "banner_name" to it.name,
                        "banner_id" to it.id
                    )
                )
            }
        }
        this.bottomButtonBanner?.let {
            if (it.isValid) {
                AnalyticsTracker().track(
                    AnalyticsEvent.imp_banner_my_cal_btm,
                    mapOf("item" to it)
                )
                HttpEventReporter().trackBannerEvent(
                    AnalyticsEvent.imp_banner_my_cal_btm,
                    mapOf(
                        "banner_name" to it.name,
                        "banner_id" to it.id
                    )
                )
            }
        }
    }

    /**
     * Shows again the bottom bar and ad frame that closeAd or a failed ad load hid.
     */
    private fun showCalendarFilter() {
        binding.bottomBar.visibility = View.VISIBLE
        binding.frameContainer.visibility = View.VISIBLE
    }

    private fun showThemeSelector(aUnit: Unit?) {
        // Puts the theme list fragment in filterContainer and adds it to the back stack, so back
        // removes it.
        var w = supportFragmentManager.beginTransaction()
        w.replace(R.id.filterContainer, CalendarThemeListFragment.create())
        w.addToBackStack(null)
        w.commit()
    }


    /**
     * Pull to refresh, settings triggers and item changes all share this path: refresh the search
     * icon, then reload the calendar.
     */
    private fun onPullToRefresh(it: Unit) {
        this.updateMenuIcon()
        reloadCalendar()
    }

    private fun onItemChanged(it: CalendarItem) {
        this.updateMenuIcon()
        reloadCalendar()
    }



    /**
     * Starts the calendar over. Fresh maps replace the shared ones, and the generation bump makes
     * in-flight page responses ignore themselves. Clearing loading lets the new first page start
     * at once, from the today key fixed at construction.
     */
    fun reloadCalendar() {
        games = mutableListOf()
        gameDays = mutableMapOf()
        loadingDates = mutableMapOf()
        reloadGeneration++
        loading = false
        // The strip is handed the new empty map, so its old counts disappear before the first page
        // returns.
        calendarAdapter.setGameDayCounts(gameDays)
        adapter.reset()
        this.fetchAppLaunch()
        loadGameDays(DateFormatter.toKey(today))
    }

    /**
     * Picks the dark or white search icon, depending on AppVersionProvider's isAppVersionNew.
     */
    fun updateMenuIcon() {
        binding.includedBinding?.let {
            if (AppVersionProvider(this).isAppVersionNew()) {
                it.thirdImage.setImageResource(R.drawable.icon_search)
            }else{
                it.thirdImage.setImageResource(R.drawable.icon_search_white)
            }
        }
    }

    private fun onSettingsChanged(it: Boolean) {
        this.updateMenuIcon()
        reloadCalendar()
    }

    /**
     * Called on every resume. It runs the same steps as the theme block in onCreate: banners,
     * reset, and render only when a current theme exists.
     */
    fun renderThemeIfNeeded() {
        lifecycleScope.launch {
            var theme = themeModel.fetchCurrentTheme(this@CalendarActivity)
            if(theme == null) {
                this@CalendarActivity.fetchAppLaunch()
                this@CalendarActivity.resetThemeViews()
            }else{
                this@CalendarActivity.fetchAppLaunch()
                this@CalendarActivity.resetThemeViews()
                this@CalendarActivity.renderTheme(theme)
            }
        }
    }

    /**
     * Chooses the bottom banner. With a root theme, the "has_theme" banners are scanned and the
     * first whose target type and id equal the theme's wins. If none match, or there is no theme,
     * the plain bottom banner is shown, and when none is stored the view is hidden.
     */
    fun renderBanner() {
        lifecycleScope.launch {
            val theme = this@CalendarActivity.themeModel.fetchCurrentRootTheme(this@CalendarActivity)
            bannerClicks?.dispose()
            if (theme != null) {
                for (banner in LocalBanner.fetchAll("my_calendar_bottom_button_has_theme")) {
                    if(theme.targeType == banner.targetType && theme.targetId == banner.targetId){
                        themeBanner = banner
                        bottomButtonBanner = null
                        binding.profileView.visibility = View.VISIBLE
                        // A blank url leaves the banner visible but with no click handler.
                        if(!banner.url.isBlank()){
                            bannerClicks = binding.profileView.clicks().subscribe {
                                AnalyticsTracker().track(
                                    AnalyticsEvent.action_banner_tap_my_cal_btm_has_theme, mapOf(
                                        "item" to banner
                                    ))
                                HttpEventReporter().trackBannerEvent(
                                    AnalyticsEvent.action_banner_tap_my_cal_btm_has_theme,
                                    mapOf(
                                        "banner_name" to banner.name,
                                        "banner_id" to banner.id
                                    ))
                                UrlOpener.open(this@CalendarActivity, banner.url)
                            }
                        }
                        binding.profileView.setImageURI(banner.imagePath)
                        // Stops at the first match, so the plain bottom banner below is not
                        // considered.
                        return@launch
                    }else{
                        themeBanner = null
                    }
                }
            }

            themeBanner = null
            var fetched = LocalBanner.fetch("my_calendar_bottom_button")
            if (fetched == null) {
                bottomButtonBanner = null
                binding.profileView.visibility = View.GONE
            } else {
                bottomButtonBanner = fetched
                binding.profileView.visibility = View.VISIBLE
                if(!fetched.url.isBlank()){
                    bannerClicks = binding.profileView.clicks().subscribe {
                        AnalyticsTracker().track(
                            AnalyticsEvent.action_banner_tap_my_cal_btm, mapOf(
                                "item" to fetched
                            ))
                        HttpEventReporter().trackBannerEvent(
                            AnalyticsEvent.action_banner_tap_my_cal_btm,
                            mapOf(
                                "banner_name" to fetched.name,
                                "banner_id" to fetched.id
                            ))
                        UrlOpener.open(this@CalendarActivity, fetched.url)
                    }
                }
                binding.profileView.setImageURI(fetched.imagePath)
            }
        }
    }

    /**
     * Strip tap: selects the date, sets the month title, loads that date's games and jumps the
     * list to the date's index.
     */
    private fun onDateSelected(date: DateTime) {
        calendarAdapter.setSelectedDate(date)
        binding.titleText.text = DateFormatter.format(date,"yyyy年MM月")
        loadGames(DateFormatter.toKey(date))
        layoutManager.scrollToPositionWithOffset(adapter.indexOfDate(DateFormatter.toKey(date)), 0)
    }

    private fun openThemeList(aUnit: Unit?) {
        // Opens CalendarFilterFragment in filterContainer on the back stack. It is wired to the
        // header's third image.
        var w = supportFragmentManager.beginTransaction()
        w.replace(R.id.filterContainer, CalendarFilterFragment.newInstance())
        w.addToBackStack(null)
        w.commit()
    }

    private fun openCollectionAdd(aUnit: Unit?) {
        UrlOpener.open(this, AddCollectionTabActivity::class.java)
    }

    private fun scrollToToday(aUnit: Unit?) {
        // Jumps the list to its first row.
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Routes a deep link by its path prefix, and the order of the checks matters. "/search/today"
     * and "/search/weekend" come before "/search", and "/collection_setting" before "/collection",
     * which is a prefix of it. Returns true only from the numeric-id branch that reaches the final
     * when; every other route returns false, even after starting something.
     */
    fun handleDeepLink(url: Uri): Boolean{
        Log.d("checkUrl url ", url.path ?: "")
        if (url.path!!.startsWith("/search/today")) {
            UrlOpener.open(this@CalendarActivity, TodayGameListActivity::class.java)
        }else if (url.path!!.startsWith("/search/weekend")) {
            UrlOpener.open(this@CalendarActivity, WeekendGameListActivity::class.java)
        }else if (url.path!!.startsWith("/collection_setting")) {
            // For "/collection_setting/team/12" the segments are [collection_setting, team, 12]:
            // type "team", id 12, and source "select_team". With only two segments the id stays 0.
            // An unknown type falls back to SELECT_TEAM_AND_PLAYER.
            if(url.pathSegments.size < 2) return false
            val type = url.pathSegments[1].toString()
            var id = 0
            if(url.pathSegments.size == 3){
                id = url.lastPathSegment!!.toIntOrNull() ?: 0
            }
            this@CalendarActivity.startActivity(
                AddCollectionTabActivity.createIntent(
                    this@CalendarActivity,
                    RequestFromType.get("select_" + type) ?: RequestFromType.SELECT_TEAM_AND_PLAYER, id))
        }else if (url.path!!.startsWith("/calendar_themes")) {
            // The list is committed before the segment check, so a bare "/calendar_themes" still
            // opens it. commitAllowingStateLoss allows the commit even after state has been saved,
            // as can happen when a link arrives through onNewIntent.
            var w = supportFragmentManager.beginTransaction()
            w.replace(R.id.filterContainer, CalendarThemeListFragment.create())
            w.addToBackStack(null)
            w.commitAllowingStateLoss()
            if(url.pathSegments.size < 2) return false
            // A numeric last segment, as in "/calendar_themes/5", selects 5 and pushes the preview
            // above the list, so back returns to the list. Any other segment selects nothing.
            val themeId = url.lastPathSegment?.toIntOrNull() ?: 0
            if(themeId != 0) {
                // The id is stored on themeModel before the preview fragment is created.
                themeModel.userId = themeId

                w = supportFragmentManager.beginTransaction()
                w.replace(R.id.filterContainer, CalendarThemePreviewFragment.newInstance())
                w.addToBackStack(null)
                w.commitAllowingStateLoss()
            }
        }else if (url.path!!.startsWith("/mycalendar")) {
            UrlOpener.open(this@CalendarActivity, CalendarActivity::class.java)
        }else if (url.path!!.startsWith("/collection")) {
            UrlOpener.open(this@CalendarActivity, CollectionActivity::class.java)
        }else if (url.path!!.startsWith("/recommend")) {
            UrlOpener.open(this@CalendarActivity, FeatureActivity::class.java)
        }else if (url.path!!.startsWith("/search") && (url.lastPathSegment?.toIntOrNull() ?: 0) == 0) {
            UrlOpener.open(this@CalendarActivity, SearchActivity::class.java)
        }else{
            if(url.pathSegments.size < 2) return false
            // "/game/42/fb_modal/on" has four segments; segment 1 gives 42, and the watch intent
            // opens. A missing, non-numeric or zero id returns false.
            if (url.path!!.startsWith("/game/") && url.path!!.contains("/fb_modal/on") && url.pathSegments.size == 4) {
                var id = url.pathSegments[1].toIntOrNull() ?: return false
                if(id == 0) return false
                this.startActivity(GameActivity.createWatchIntent(this,id))
            }else{
                var id :Int
                try{
                    // All remaining routes need a numeric last segment, and one that fails to
                    // parse or is 0 returns false.
                    id = Integer.parseInt(url.lastPathSegment!!)
                }catch (e: NumberFormatException){
                    return false
                }
                if(id == 0) return false
                if (url.path!!.startsWith("/games/") ||
                    url.path!!.startsWith("/search/")) {
                    this@CalendarActivity.startActivity(GameActivity.createIntent(this,id))
                }else{
                    // Each entity route loads its entity and starts CalendarItemActivity only on
                    // success; errors are ignored. "/places/" and "/game_places/" use the same
                    // place call, as do "/custom_calendars/" and "/calendars/". An unmatched
                    // prefix does nothing but still returns true.
                    when{
                        url.path!!.startsWith("/feature_calendars/") -> {
                            this@CalendarActivity.startActivity(FeatureCalendarActivity.createIntent(this, id))
                            return false
                        }
                        url.path!!.startsWith("/sports/") -> {
                            RetrofitFactory.instance().create(SportsService::class.java).sport(id)
                                .with(this).on({ sport ->
                                this.startActivity(
                                    CalendarItemActivity.createIntent(this, CalendarItem(sport)))
                            }, {})
                        }
                        url.path!!.startsWith("/leagues/") -> {
                            RetrofitFactory.instance().create(LeagueService::class.java).league(id)
                                .with(this).on({ sport ->
                                this.startActivity(
                                    CalendarItemActivity.createIntent(this, CalendarItem(sport)))
                            }, {})
                        }
                        url.path!!.startsWith("/team_and_players/") -> {
                            RetrofitFactory.instance().create(TeamAndPlayerService::class.java).teamAndPlayer(id)
                                .with(this).on({ sport ->
                                this.startActivity(
                                    CalendarItemActivity.createIntent(this, CalendarItem(sport)))
                            }, {})
                        }
                        url.path!!.startsWith("/places/") -> {
                            RetrofitFactory.instance().create(GamePlaceService::class.java).gamePlace(id)
                                .with(this).on({ sport ->
                                this.startActivity(
                                    CalendarItemActivity.createIntent(this, CalendarItem(sport)))
                            }, {})
                        }
                        url.path!!.startsWith("/game_places/") -> {
                            RetrofitFactory.instance().create(GamePlaceService::class.java).gamePlace(id)
                                .with(this).on({ sport ->
                                this.startActivity(
                                    CalendarItemActivity.createIntent(this, CalendarItem(sport)))
                            }, {})
                        }
                        url.path!!.startsWith("/tournaments/") -> {
                            RetrofitFactory.instance().create(TournamentsService::class.java).tournament(id)
                                .with(this).on({ sport ->
                                this.startActivity(
                                    CalendarItemActivity.createIntent(this, CalendarItem(sport)))
                            }, {})
                        }
                        url.path!!.startsWith("/custom_calendars/") -> {
                            RetrofitFactory.instance().create(CustomCalendarsService::class.java).customCalendar(id)
                                .with(this).on({ customCalendar ->
                                this.startActivity(CalendarItemActivity.createIntent(this, CalendarItem(customCalendar)))
                            }, {})
                        }
                        url.path!!.startsWith("/calendars/") -> {
                            RetrofitFactory.instance().create(CustomCalendarsService::class.java).customCalendar(id)
                                .with(this).on({ customCalendar ->
                                this.startActivity(CalendarItemActivity.createIntent(this, CalendarItem(customCalendar)))
                            }, {})
                        }
                        else -> {
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        return onNavigationDrawerSelect(item)
    }


    /**
     * Handles the current intent in priority order. Intent data wins and returns at once, without
     * reading the notification extras. Next comes the notification payload, then sender tracking,
     * then a Uri stored under the URL key.
     */
    private fun handleLaunchIntent(): Boolean {
        val intent = intent
        var deepLink: Uri? = null
        if(intent != null && intent.data != null) deepLink = intent.data
        if(deepLink != null){
            return this.handleDeepLink(deepLink)
        }
        // In a notification payload a non-blank deeplink is preferred over game_id.
        intent.getParcelableExtra<NotificationData?>(TaltebexFirebaseMessagingService.KEY_DATA)?.let {data->
            if(!data.deeplink.isNullOrBlank()){
                data.deeplink?.let {
                    this.handleDeepLink(Uri.parse(it))
                }
            }else if(data.game_id != null){
                data.game_id?.let{
                    var game_id = it.toInt()
                    val intent = Intent(this@CalendarActivity, GameActivity::class.java)
                    intent.putExtra(GameActivity.EXTRA_GAME_ID, game_id)
                    startActivity(intent)
                }
            }
            // The payload is removed after it is handled, so a later call on the same intent does
            // not repeat it.
            intent.removeExtra(TaltebexFirebaseMessagingService.KEY_DATA)
        }
        var sender = intent.getStringExtra(TaltebexFirebaseMessagingService.KEY_SENDER)
        sender?.let{
            Repro.trackNotificationOpened(sender)
        }
        var pushThemeId = intent.getParcelableExtra(TaltebexFirebaseMessagingService.KEY_URL) as? Uri
        if(pushThemeId != null){
            return this.handleDeepLink(pushThemeId)
        }
        return false
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent must come first, because handleLaunchIntent reads the activity's intent
        // property.
        setIntent(intent)
        this.handleLaunchIntent()
        super.onNewIntent(intent)
    }

    private fun openGame(item: CalendarGame) {
        val intent = Intent(this@CalendarActivity, GameActivity::class.java)
        intent.putExtra(GameActivity.EXTRA_GAME_ID, item.id)
        // The same request code is checked in onActivityResult.
        startActivityForResult(intent, 20001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20001)
        {
            // Returning from a game only redraws both adapters from their current data, with no
            // reload.
            this.calendarAdapter.notifyDataSetChanged()
            this.adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_calendar, menu)
        return true
    }

    companion object {
        private var selectedIndex = -1
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The ad view is added once, on the first focus gain, when the container has its width.
        if (!hasFocus || binding.pageRoot.childCount > 0) return
        // The ad is sized to the measured container width: pageRoot at 1080 px and density 3.0
        // give 1080 / 3 + 1 = 361 dp wide and 361 / 6 = 60 dp tall. The bottom bar and frame show
        // only when an ad loads.
        val adView = PublisherAdView(this)
        adView.apply {
            adUnitId = AppConfig.admobAdUnitId
            adListener = object: AdListener(){
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    binding.bottomBar.visibility = View.GONE
                    binding.frameContainer.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.bottomBar.visibility = View.VISIBLE
                    binding.frameContainer.visibility = View.VISIBLE
                }
            }
            var density = this@CalendarActivity.resources.getDisplayMetrics().density
            val dpWidth = (binding.pageRoot.width / density + 1).toInt()
            val height = (dpWidth / 6).toInt()
            setAdSizes(AdSize(dpWidth, height))
        }
        binding.pageRoot.addView(adView)
        val adRequest = PublisherAdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    // Reports the first visible item position on every scroll.
    abstract class FirstItemScrollListener(private var mLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // RecyclerView also calls onScrolled with dx = dy = 0 after layout changes, so this
            // fires without user scrolling too. findFirstVisibleItemPosition gives -1 when no item
            // is visible, and that value is passed on unchanged.
            onFirstVisibleItem(mLayoutManager.findFirstVisibleItemPosition())
        }

        abstract fun onFirstVisibleItem(position: Int)
    }

}
