/*
 * Runs the search screen. A submitted keyword goes to SearchService.searchIncremental, and the
 * response fills eight preview sections of at most four rows each, all inside one RecyclerView
 * driven by a MergeAdapter. onCreate builds that list in a fixed order: top banner, ad container,
 * result sections, then the feature list. It assigns every lateinit binding and adapter before
 * calling loadTopBanner, loadAdBanner and updateResultVisibility. The searchResult field is the
 * shared state that updateResultVisibility reads to decide which sections and overflow panels
 * show, and both performSearch and onClearSearchClicked replace it before calling that method. The
 * lifecycle overrides forward resume, pause and destroy to the AdView and stop the Facebook token
 * tracker.
 */
package com.taltebex.feature.search

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.MergeAdapter
import app.addcollection.FavoriteViewModel
import app.databinding.AdContainerBinding
import app.databinding.BannerImageBinding
import app.databinding.DrawerContentBinding
import app.databinding.MultiListBinding
import app.fragments.LeagueSearchResultFragment
import app.fragments.PlaceSearchResultFragment
import app.fragments.SearchResultFragment
import app.fragments.SportSearchResultFragment
import app.fragments.TeamPlayerSearchFragment
import app.fragments.TournamentSearchFragment
import util.UrlOpener
import prefs.AppVersionProvider
import app.ui2.RoundOutlineProvider
import org.apache.commons.lang3.StringUtils
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.HttpEventReporter
import calendar.CalendarItemAdapter3 as CustomCalendarAdapter
import calendar.GamePlaceSearchAdapter
import calendar.LeagueSearchAdapter
import calendar.RelatedGameAdapter
import calendar.SearchFeatureAdapter
import calendar.SearchGameAdapter
import calendar.SportAdapter
import calendar.TeamAndPlayerAdapter
import calendar.TournamentSearchAdapter
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.common.CalendarHorizontalScrollLayoutManager
import com.taltebex.entity.CalendarItem
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.response.IncrementSearchResponse
import com.taltebex.net.service.SearchService
import com.taltebex.realm.entity.LocalAdUnit
import com.taltebex.realm.entity.LocalBanner
import com.taltebex.widget.FooterTabView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.rx.mapping.NoopConsumer as VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import timber.log.Timber

/**
 * Relies on BaseActivity for isLoggedIn and onNavigationDrawerSelect, both used below.
 */
class SearchActivity : BaseActivity() {
    /**
     * Root layout, inflated first in onCreate; it holds the drawer, navigation view, toolbar,
     * search field, footer tab and the RecyclerView that mergeListAdapter fills.
     */
    lateinit var binding: DrawerContentBinding
    /**
     * view_search_result layout with the eight section containers and lists; it is added to
     * mergeListAdapter as one row, and both visibility methods call notifyDataSetChanged on that
     * adapter after changing it.
     */
    lateinit var resultBinding: MultiListBinding
    lateinit var bannerBinding: BannerImageBinding
    lateinit var adBinding: AdContainerBinding

    /**
     * Set by loadTopBanner when LocalBanner.fetch returns a banner; onResume reads it to report an
     * impression, and it stays null if no banner was ever found.
     */
    var banner: LocalBanner? = null
    /**
     * Outer adapter of binding.recyclerView; its rows are the three views added in onCreate
     * followed by the items of featureListAdapter.
     */
    private lateinit var mergeListAdapter: MergeAdapter
    private lateinit var onliveAdapter: RelatedGameAdapter
    private lateinit var customCalendarAdapter: CustomCalendarAdapter
    private lateinit var gameAdapter: SearchGameAdapter
    private lateinit var sportAdapter: SportAdapter
    private lateinit var leagueAdapter: LeagueSearchAdapter
    private lateinit var tournamentAdapter: TournamentSearchAdapter
    private lateinit var teamAndPlayerAdapter: TeamAndPlayerAdapter
    private lateinit var gamePlaceAdapter: GamePlaceSearchAdapter
    /**
     * Appended last to mergeListAdapter, so its items always follow the search results; nothing in
     * this class refills or clears it.
     */
    private lateinit var featureListAdapter: SearchFeatureAdapter
    /**
     * Starts as an empty response, so the updateResultVisibility call at the end of onCreate hides
     * every section before any search has run. Each successful search replaces this object as a
     * whole, and clearing the field puts an empty one back.
     */
    var searchResult: IncrementSearchResponse = IncrementSearchResponse()
    lateinit var model: FavoriteViewModel
    /**
     * Kept so onResume, onPause and onDestroy can resume, pause and destroy the ad; it stays null
     * when loadAdBanner finds no ad unit, and the safe calls then do nothing.
     */
    private var adView: AdView? = null
    /**
     * Created in onCreate to follow Facebook login changes and stopped in onDestroy.
     */
    private var accessTokenTracker: AccessTokenTracker? = null

    /**
     * Error path of performSearch: it only logs the message, so a failed request leaves
     * searchResult, the adapters and the visible sections as they were.
     */
    private object SearchErrorHandler : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Timber.e(it.message)
        }
    }

    /**
     * Replaces fragmentContainer with the full league list for whatever the search field holds at
     * tap time, which can differ from the last submitted keyword if the user has typed since.
     * addToBackStack lets Back return to the previews.
     */
    private fun openLeaguesPage(it: Unit) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragmentContainer,
            LeagueSearchResultFragment.newInstance(binding.searchEdit.text.toString())
        )
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Same pattern as openLeaguesPage, opening the full team and player list for the current field
     * text.
     */
    private fun openTeamsPage(it: Unit) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragmentContainer,
            TeamPlayerSearchFragment.newInstance(binding.searchEdit.text.toString())
        )
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Same pattern, for the full tournament list.
     */
    private fun openTournamentsPage(it: Unit) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragmentContainer,
            TournamentSearchFragment.newInstance(binding.searchEdit.text.toString())
        )
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Same pattern, for the full game place list.
     */
    private fun openGamePlacesPage(it: Unit) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragmentContainer,
            PlaceSearchResultFragment.newInstance(binding.searchEdit.text.toString())
        )
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Bound to searchIcon clicks. It empties the eight section adapters and resets searchResult to
     * an empty response before calling updateResultVisibility, which then hides every container
     * and panel. The banner, ad and feature rows are not touched.
     */
    private fun onClearSearchClicked(it: Unit) {
        binding.searchEdit.editableText.clear()
        onliveAdapter.setItems(emptyList())
        customCalendarAdapter.setItems(emptyList())
        gameAdapter.setGames(emptyList())
        sportAdapter.setItems(emptyList())
        leagueAdapter.setItems(emptyList())
        teamAndPlayerAdapter.setItems(emptyList())
        tournamentAdapter.setItems(emptyList())
        gamePlaceAdapter.setItems(emptyList())
        searchResult = IncrementSearchResponse()
        updateResultVisibility()
    }

    /**
     * Same pattern as openLeaguesPage, for the full game list.
     */
    private fun openGamesPage(it: Unit) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragmentContainer,
            SearchResultFragment.newInstance(binding.searchEdit.text.toString())
        )
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Same pattern, for the full sport list.
     */
    private fun openSportsPage(it: Unit) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragmentContainer,
            SportSearchResultFragment.newInstance(binding.searchEdit.text.toString())
        )
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Subscribed only when the banner has an image and a non-blank url. It logs the tap with the
     * banner attached, then opens banner.url.
     */
    private fun onBannerImageTapped(banner: LocalBanner, it: Unit) {
        AnalyticsTracker().track(
            AnalyticsEvent.action_banner_tap_search_top,
            mapOf("item" to banner)
        )
        UrlOpener.open(this, banner.url)
    }

    /**
     * Button counterpart of onBannerImageTapped, bound to the container instead of the image; it
     * reports the same analytics event.
     */
    private fun onBannerButtonTapped(banner: LocalBanner, it: Unit) {
        AnalyticsTracker().track(
            AnalyticsEvent.action_banner_tap_search_top,
            mapOf("item" to banner)
        )
        UrlOpener.open(this, banner.url)
    }

    /**
     * Both ad slots start hidden. Only when LocalAdUnit.fetch finds the search_top_banner unit is
     * a standard-size AdView built, added to adContainer and marked visible through aboveAd;
     * belowAd stays hidden on every path here.
     */
    fun loadAdBanner() {
        adBinding.aboveAd.visibility = View.GONE
        adBinding.belowAd.visibility = View.GONE
        val adunit = LocalAdUnit.fetch("search_top_banner")
        if (adunit != null) {
            val adView = AdView(this)
            this.adView = adView
            adView.adSize = AdSize.BANNER
            adView.adUnitId = adunit.unitId
            val layoutParams = android.view.ViewGroup.MarginLayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixel values: 16 on the left, top and right, 0 at the bottom.
            layoutParams.setMargins(16, 16, 16, 0)
            adView.layoutParams = layoutParams
            adBinding.adContainer.addView(adView)
            adBinding.aboveAd.visibility = View.VISIBLE
            // The ad request starts only after the view has been attached to adContainer and sized
            // by its layout params.
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Hides both banner forms first, then shows at most one. The image form is used when imagePath
     * is non-blank; otherwise the text container shows buttonLabel. A click subscription is added
     * only when url is non-blank, so a banner without a url is shown but ignores taps.
     */
    fun loadTopBanner() {
        bannerBinding.banner.visibility = View.GONE
        bannerBinding.container.visibility = View.GONE
        val banner = LocalBanner.fetch("search_top_banner")
        if (banner != null) {
            // Stored for the impression report in onResume.
            this.banner = banner
            if (!StringUtils.isBlank(banner.imagePath)) {
                bannerBinding.banner.visibility = View.VISIBLE
                if (!StringUtils.isBlank(banner.url)) {
                    RxView.clicks(bannerBinding.banner)
                        .map(VoidToUnit)
                        .subscribe { onBannerImageTapped(banner, it) }
                }
                bannerBinding.banner.setImageURI(banner.imagePath)
            } else {
                bannerBinding.container.visibility = View.VISIBLE
                if (!StringUtils.isBlank(banner.url)) {
                    RxView.clicks(bannerBinding.container).map(VoidToUnit)
                        .subscribe { onBannerButtonTapped(banner, it) }
                }
                bannerBinding.title.text = banner.buttonLabel
            }
        }
    }

    /**
     * Hides all eight containers and the six overflow panels without touching searchResult or the
     * adapters. The old rows therefore stay in the adapters and would reappear if
     * updateResultVisibility ran before the next search.
     */
    fun hideResults() {
        resultBinding.fifthContainer.visibility = View.GONE
        resultBinding.firstContainer.visibility = View.GONE
        resultBinding.secondContainer.visibility = View.GONE
        resultBinding.sixthContainer.visibility = View.GONE
        resultBinding.fourthContainer.visibility = View.GONE
        resultBinding.seventhContainer.visibility = View.GONE
        resultBinding.eighthContainer.visibility = View.GONE
        resultBinding.thirdContainer.visibility = View.GONE
        resultBinding.secondPanel.visibility = View.GONE
        resultBinding.sixthPanel.visibility = View.GONE
        resultBinding.fourthPanel.visibility = View.GONE
        resultBinding.eighthPanel.visibility = View.GONE
        resultBinding.seventhPanel.visibility = View.GONE
        resultBinding.thirdPanel.visibility = View.GONE
        mergeListAdapter.notifyDataSetChanged()
    }

    /**
     * Sections map as follows: fifth is on-air games, first custom calendars, second games, sixth
     * sports, fourth leagues, seventh teams and players, eighth tournaments and third game places.
     * A container shows whenever its list in searchResult has at least one entry.
     */
    fun updateResultVisibility() {
        resultBinding.fifthContainer.visibility =
            if (searchResult.onair_games.size > 0) View.VISIBLE else View.GONE
        resultBinding.firstContainer.visibility =
            if (searchResult.custom_calendars.size > 0) View.VISIBLE else View.GONE
        resultBinding.secondContainer.visibility =
            if (searchResult.games.size > 0) View.VISIBLE else View.GONE
        resultBinding.sixthContainer.visibility =
            if (searchResult.sports.size > 0) View.VISIBLE else View.GONE
        resultBinding.fourthContainer.visibility =
            if (searchResult.leagues.size > 0) View.VISIBLE else View.GONE
        resultBinding.seventhContainer.visibility =
            if (searchResult.team_and_players.size > 0) View.VISIBLE else View.GONE
        resultBinding.eighthContainer.visibility =
            if (searchResult.tournaments.size > 0) View.VISIBLE else View.GONE
        resultBinding.thirdContainer.visibility =
            if (searchResult.game_places.size > 0) View.VISIBLE else View.GONE

        // A panel shows only when its list has more than four entries, which is exactly when
        // performSearch's take(4) dropped rows. For example, 4 games show the second container
        // without its panel, and 5 games show both. The on-air and custom calendar sections have
        // no panel.
        resultBinding.secondPanel.visibility =
            if (searchResult.games.size > 4) View.VISIBLE else View.GONE
        resultBinding.sixthPanel.visibility =
            if (searchResult.sports.size > 4) View.VISIBLE else View.GONE
        resultBinding.fourthPanel.visibility =
            if (searchResult.leagues.size > 4) View.VISIBLE else View.GONE
        resultBinding.eighthPanel.visibility =
            if (searchResult.tournaments.size > 4) View.VISIBLE else View.GONE
        resultBinding.seventhPanel.visibility =
            if (searchResult.team_and_players.size > 4) View.VISIBLE else View.GONE
        resultBinding.thirdPanel.visibility =
            if (searchResult.game_places.size > 4) View.VISIBLE else View.GONE
        mergeListAdapter.notifyDataSetChanged()
    }

    /**
     * An empty keyword skips the request: it hides the results and re-runs loadTopBanner. A
     * keyword of 20 characters or more only shows a short toast and returns with nothing changed,
     * so 19 characters is the longest accepted. Any other keyword queries the service.
     */
    fun performSearch(keyword: String) {
        if (keyword.length == 0) {
            hideResults()
            loadTopBanner()
            return
        }
        if (keyword.length >= 20) {
            Toast.makeText(this, "検索文字は長すぎます。", Toast.LENGTH_SHORT).show()
            return
        }
        // The banner image and the ad container are hidden before the request goes out; on the
        // empty-keyword path, loadTopBanner is what decides the banner's visibility again.
        bannerBinding.banner.visibility = View.GONE
        adBinding.adContainer.visibility = View.GONE
        RetrofitFactory.instance().create(SearchService::class.java)
            .searchIncremental(keyword)
            .with(this)
            .on({ incrementSearchResponse ->
                this.searchResult = incrementSearchResponse
                updateResultVisibility()

                // Each section previews at most four results
                this.onliveAdapter.setItems(incrementSearchResponse.onair_games.take(4))
                // Every custom calendar is wrapped in a CalendarItem first, and only the wrapped
                // list is cut to four rows.
                val arrayList = ArrayList<CalendarItem>()
                for (obj in incrementSearchResponse.custom_calendars) {
                    arrayList.add(CalendarItem(obj))
                }
                this.customCalendarAdapter.setItems(arrayList.take(4))
                this.gameAdapter.setGames(incrementSearchResponse.games.take(4))
                this.sportAdapter.setItems(incrementSearchResponse.sports.take(4))
                this.leagueAdapter.setItems(incrementSearchResponse.leagues.take(4))
                this.teamAndPlayerAdapter.setItems(incrementSearchResponse.team_and_players.take(4))
                this.tournamentAdapter.setItems(incrementSearchResponse.tournaments.take(4))
                this.gamePlaceAdapter.setItems(incrementSearchResponse.game_places.take(4))
            }, SearchErrorHandler)
    }

    /**
     * The order matters: every binding, adapter and mergeListAdapter row is set up before the
     * banner, ad and visibility calls at the end, which would otherwise hit uninitialized lateinit
     * properties.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_search, null, false)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // If userId is null, the title reads My ID:0.
        val myIdItem = binding.navigationView.menu.findItem(R.id.menu_myid)
        val myId = AppVersionProvider(this).userId
        myIdItem.title = "My ID:${myId ?: 0}"

        // Menu index 1 is the Facebook entry. This sets its title from the login state at
        // creation, and the tracker below keeps it current afterwards.
        if (isLoggedIn()) {
            binding.navigationView.menu.getItem(1).title = "Facebook連携解除"
        }

        // Keeps the Facebook menu entry in sync with the login state
        accessTokenTracker = object : AccessTokenTracker() {
            // The second parameter is the new token. Null means the user is now logged out, so the
            // item offers connecting; otherwise it offers disconnecting.
            override fun onCurrentAccessTokenChanged(
                accessToken: AccessToken?,
                accessToken2: AccessToken?
            ) {
                if (accessToken2 == null) {
                    binding.navigationView.menu.getItem(1).setTitle(R.string.menu_fb_connect)
                } else {
                    binding.navigationView.menu.getItem(1)
                        .setTitle(R.string.menu_fb_disconnect)
                }
            }
        }
        // The toolbar binding is nullable, so the subtitle, the hamburger icon and its
        // drawer-opening click are set only when it exists.
        val bind = binding.toolbar
        if (bind != null) {
            bind.subtitle.setText(R.string.search)
            bind.secondImage.setImageResource(R.drawable.hamburger)
            RxView.clicks(bind.secondImage).map(VoidToUnit).subscribe { openDrawer(it) }
        }
        binding.navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected)

        // Must be assigned before customCalendarAdapter.bindModel(model) further down.
        model = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)
        // Looks up the inner text view of the search widget by the appcompat search_src_text id.
        // If it is not found, the hint colour, 12sp size and vertical centring are skipped.
        val searchEdit: TextView? =
            binding.searchEdit.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        searchEdit?.apply {
            setHintTextColor(resources.getColor(R.color.white60))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER_VERTICAL
        }

        // Load Footer Tab
        binding.footerTab.selectTab(FooterTabView.Tab.SEARCH)

        // Load Result
        mergeListAdapter = MergeAdapter()
        resultBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_search_result, null, false)

        // The on-air section scrolls horizontally, unlike the vertical lists below it.
        onliveAdapter = RelatedGameAdapter(this)
        resultBinding.fifthList.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        resultBinding.fifthList.adapter = onliveAdapter

        customCalendarAdapter = CustomCalendarAdapter(this)
        customCalendarAdapter.bindModel(model)
        resultBinding.firstList.layoutManager =
            CalendarHorizontalScrollLayoutManager(this)
        resultBinding.firstList.adapter = customCalendarAdapter

        gameAdapter = SearchGameAdapter(this)
        resultBinding.secondList.layoutManager = LinearLayoutManager(this)
        resultBinding.secondList.adapter = gameAdapter
        // Each overflow panel opens the matching full-list fragment; updateResultVisibility
        // decides when a panel can be tapped at all.
        RxView.clicks(resultBinding.secondPanel).map(VoidToUnit).subscribe { openGamesPage(it) }
        resultBinding.secondLayout.outlineProvider =
            RoundOutlineProvider(12f)

        sportAdapter = SportAdapter(this)
        resultBinding.sixthList.layoutManager = LinearLayoutManager(this)
        resultBinding.sixthList.adapter = sportAdapter
        resultBinding.sixthLayout.outlineProvider =
            RoundOutlineProvider(12f)
        RxView.clicks(resultBinding.sixthPanel).map(VoidToUnit).subscribe { openSportsPage(it) }

        leagueAdapter = LeagueSearchAdapter(this)
        resultBinding.fourthList.layoutManager = LinearLayoutManager(this)
        resultBinding.fourthList.adapter = leagueAdapter
        resultBinding.fourthLayout.outlineProvider =
            RoundOutlineProvider(12f)
        RxView.clicks(resultBinding.fourthPanel).map(VoidToUnit).subscribe { openLeaguesPage(it) }

        teamAndPlayerAdapter = TeamAndPlayerAdapter(this)
        resultBinding.seventhList.layoutManager = LinearLayoutManager(this)
        resultBinding.seventhList.adapter = teamAndPlayerAdapter
        resultBinding.seventhLayout.outlineProvider =
            RoundOutlineProvider(12f)
        RxView.clicks(resultBinding.seventhPanel).map(VoidToUnit).subscribe { openTeamsPage(it) }

        tournamentAdapter = TournamentSearchAdapter(this)
        resultBinding.eighthList.layoutManager = LinearLayoutManager(this)
        resultBinding.eighthList.adapter = tournamentAdapter
        resultBinding.eighthLayout.outlineProvider =
            RoundOutlineProvider(12f)
        RxView.clicks(resultBinding.eighthPanel).map(VoidToUnit).subscribe { openTournamentsPage(it) }

        gamePlaceAdapter = GamePlaceSearchAdapter(this)
        resultBinding.thirdList.layoutManager = LinearLayoutManager(this)
        resultBinding.thirdList.adapter = gamePlaceAdapter
        resultBinding.thirdLayout.outlineProvider =
            RoundOutlineProvider(12f)
        RxView.clicks(resultBinding.thirdPanel).map(VoidToUnit).subscribe { openGamePlacesPage(it) }

        // Load View
        bannerBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.view_banner_top, null, false)
        adBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.item_google_admob, null, false)
        // The order of the addView calls sets the row order: banner, then ad container, then
        // results, with the feature adapter's rows appended after them.
        mergeListAdapter.addView(bannerBinding.root)
        mergeListAdapter.addView(adBinding.root)
        mergeListAdapter.addView(resultBinding.root)

        // Load List
        featureListAdapter = SearchFeatureAdapter(this)
        mergeListAdapter.addAdapter(featureListAdapter)

        // Set Adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mergeListAdapter

        // Handle Interaction
        binding.searchEdit.setOnEditorActionListener(this::onSearchEditorAction)
        // Tapping the search icon clears the search instead of submitting it; submission happens
        // through the keyboard action handled by onSearchEditorAction.
        RxView.clicks(binding.searchIcon).map(VoidToUnit).subscribe { onClearSearchClicked(it) }
        loadTopBanner()
        loadAdBanner()
        updateResultVisibility()
    }

    /**
     * Tracks a screen view on every resume. The banner impression goes to both AnalyticsTracker
     * and HttpEventReporter only when a banner was stored and its isValid() returns true.
     */
    override fun onResume() {
        super.onResume()
        adView?.resume()
        AnalyticsTracker().track(AnalyticsEvent.screen_search)
        banner?.let { banner ->
            if (banner.isValid()) {
                AnalyticsTracker().track(
                    AnalyticsEvent.imp_banner_search_top,
                    mapOf("item" to banner)
                )

                HttpEventReporter().trackBannerEvent(
                    AnalyticsEvent.imp_banner_search_top,
                    mapOf(
                        "banner_name" to banner.name,
                        "banner_id" to banner.id
                    )
                )
            }
        }
    }

    /**
     * The ad is paused before super.onPause runs.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    /**
     * The token tracker is stopped and the ad destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        accessTokenTracker?.stopTracking()
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * Opens the drawer from the left edge; it is wired to the toolbar's hamburger icon.
     */
    private fun openDrawer(it: Unit) {
        binding.drawerLayout.openDrawer(Gravity.LEFT)
    }

    /**
     * Only IME_ACTION_SEARCH triggers performSearch with the field's current text, but the
     * listener returns true for every action, so each editor action counts as handled.
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = v.text.toString()
            performSearch(text)
            return true
        }
        return true
    }

    /**
     * Hands the selection to BaseActivity's onNavigationDrawerSelect and returns its result to the
     * navigation view.
     */
    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        return onNavigationDrawerSelect(item)
    }
}
