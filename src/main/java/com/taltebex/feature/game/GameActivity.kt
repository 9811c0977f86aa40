/*
 * Shows one game's detail page. It reads a game id from the launching intent, loads the game over
 * the network, and fills a scrolling page whose sections appear only when the game carries data
 * for them. Every successful fetch replaces the game field and reruns render, renderFavorite,
 * renderWatch, renderWatchInfo and renderCalendarImages in that order, while banners and ad units
 * are read once in onCreate from records stored for this game id. Favorite and watch actions call
 * the favorite service or open a watch dialog and then redraw from the game, and watching also
 * favorites. Facebook login state decides whether the watch card offers login or, through a
 * background task, lists friends who plan to watch; an access token tracker keeps that card and
 * any open dialog in step between onResume and onStop.
 */
package com.taltebex.feature.game

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import app.addcollection.FavoriteViewModel
import app.calendar.FbUserAdapter
import app.databinding.ActivityHomeBinding
import app.ui.AppConfig
import app.ui.FeedbackMailer
import app.ui.WatchListGameDialog

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication
import com.taltebex.common.BaseActivity
import com.taltebex.common.CalendarHorizontalScrollLayoutManager
import com.taltebex.common.GameSnapshot
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.Game
import com.taltebex.entity.GamePlace
import com.taltebex.entity.SpotNew
import com.taltebex.entity.TeamAndPlayer
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.GameService
import com.taltebex.net.service.LogService
import com.taltebex.net.service.WatchListGameService
import com.taltebex.realm.entity.LocalAdUnit
import com.taltebex.realm.entity.LocalBanner
import com.taltebex.widget.BannerImageView

import calendar.CalendarItemAdapter3
import calendar.LiveAdapter
import calendar.GamePlayerAdapter
import calendar.PublicViewingAdapter
import calendar.RelatedGameAdapter2
import calendar.TicketAdapter
import calendar.LiveGameAdapter

import io.repro.android.Repro
import jp.wasabeef.blurry.Blurry

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.HttpEventReporter

import timber.log.Timber
import util.UrlOpener
import util.ImageBinder

/**
 * Activity holding the game detail page. gameId and openWatchModal come from the intent, game
 * arrives from fetch, and the two banner fields remember which stored banner was chosen so that
 * onResume can log its impression.
 */
class GameActivity : BaseActivity() {

    // view
    lateinit var binding: ActivityHomeBinding

    // model
    lateinit var model: FavoriteViewModel

    /**
     * Each adapter is created once in onCreate and attached to one list in the layout. render only
     * swaps their items, so they must exist before the first fetch returns.
     */
    lateinit var liveAdapter: LiveAdapter
    lateinit var ticketAdapter: TicketAdapter
    lateinit var tvAdapter: LiveGameAdapter
    lateinit var calendarAdapter: CalendarItemAdapter3
    lateinit var publicViewingAdapter: PublicViewingAdapter
    lateinit var playerAdapter: GamePlayerAdapter
    lateinit var organizerGameAdapter: RelatedGameAdapter2
    lateinit var opponentGameAdapter: RelatedGameAdapter2

    /**
     * Read from EXTRA_GAME_ID. An intent without it leaves 0, which is still used for the game,
     * log, banner and ad lookups.
     */
    var gameId: Int = 0
    /**
     * Set only through createWatchIntent. fetch clears it on its first result, whether that is
     * success or failure, so the watch dialog opens at most once per launch.
     */
    var openWatchModal: Boolean = false

    /**
     * Assigned on every successful fetch. Code that reads it earlier would touch an uninitialized
     * lateinit, which is why the token tracker checks isInitialized first.
     */
    lateinit var game: Game

    /**
     * Banner chosen by renderTopBanner or renderMiddleBanner and kept so trackImpBanner can report
     * it. It stays null when no stored banner matches.
     */
    var topBanner: LocalBanner? = null
    var middleBanner: LocalBanner? = null

    /**
     * Root view returned by showAddDialog. The token tracker shows a login prompt in it, and the
     * friends task writes its results into it. It is null until the watch dialog has been opened.
     */
    var watchDialog: View? = null

    /**
     * Built at the end of onCreate, started in onResume and stopped in onStop, so token changes
     * are handled only between those calls.
     */
    lateinit var tokenTracker: AccessTokenTracker

    /**
     * Builds the views and adapters and wires every click. It then starts the first fetch and
     * renders banners and ads; the page stays invisible until render runs after a successful
     * fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // view
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_game, null, false)
        setContentView(binding.root)
        // Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // includedToolbar is nullable in the binding, so this wiring is skipped when the include
        // is absent. secondImage closes the screen, and thirdImage shares the game's title with
        // its web link.
        binding.includedToolbar?.let { toolbarBinding ->
            toolbarBinding.secondImage.clicks().subscribe {
                finish()
            }
            // share
            toolbarBinding.thirdImage.setImageResource(R.drawable.ic_share)
            toolbarBinding.thirdImage.clicks().subscribe {
                val dialog = WatchListGameDialog(this)
                // Example: gameId 42 yields AppConfig.webBaseUrl followed by games/42. The scroll
                // share button below builds the same link.
                val urlString = String.format("%sgames/%d", AppConfig.webBaseUrl, gameId)
                dialog.shareText(game.titleMnemonic(), urlString)
            }
        }
        // The share icon starts hidden. The scroll listener shows it only once the inline favorite
        // button has scrolled past the top of the page.
        binding.includedToolbar?.thirdImage?.visibility = View.GONE

        // bundle
        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        openWatchModal = intent.getBooleanExtra(EXTRA_OPEN_WATCH, false)
        // view model
        model = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)

        // adapter
        liveAdapter = LiveAdapter(this)
        // This vertical list refuses to scroll itself, so it lays out at full height inside
        // scrollContainer and moves with the page. The ticket, TV, public viewing and player lists
        // repeat the pattern.
        binding.listRecyclerOne.layoutManager = object: LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.listRecyclerOne.adapter = liveAdapter

        ticketAdapter = TicketAdapter(this)
        binding.recyclerSeven.layoutManager = object: LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerSeven.adapter = ticketAdapter

        tvAdapter = LiveGameAdapter(this)
        binding.recyclerEight.layoutManager = object: LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerEight.adapter = tvAdapter

        publicViewingAdapter = PublicViewingAdapter(this)
        binding.listRecyclerFive.layoutManager = object: LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.listRecyclerFive.adapter = publicViewingAdapter

        calendarAdapter = CalendarItemAdapter3(this)
        calendarAdapter.bindModel(model)
        // Calendar items use the custom horizontal layout manager, built from the application
        // context rather than from this activity.
        binding.recyclerSix.layoutManager = CalendarHorizontalScrollLayoutManager(TaltebexApplication.context)
        binding.recyclerSix.adapter = calendarAdapter

        organizerGameAdapter = RelatedGameAdapter2(this)
        // The related games of the organizer and of the opponent scroll sideways in their own
        // rows. Each row has its own RelatedGameAdapter2 instance, so each keeps its own items.
        binding.listRecyclerThree.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.listRecyclerThree.adapter = organizerGameAdapter

        opponentGameAdapter = RelatedGameAdapter2(this)
        binding.listRecyclerTwo.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.listRecyclerTwo.adapter = opponentGameAdapter

        playerAdapter = GamePlayerAdapter(this)
        binding.listRecyclerFour.layoutManager = object: LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.listRecyclerFour.adapter = playerAdapter

        // Runs on every scroll of the page and switches between the inline favorite button and the
        // floating card panel. While the action button's top edge is still below the container's
        // top edge, the inline button shows; otherwise the panel, the scroll share button and the
        // toolbar share icon take over.
        binding.scrollContainer.viewTreeObserver.addOnScrollChangedListener {
            // containerHeight and position only feed the debug log. The decision uses the two
            // global rects.
            val containerHeight = binding.scrollContainer.getChildAt(0).height
            val position = binding.scrollContainer.scrollY

            val actionButtonRect = Rect()
            binding.actionButton.getGlobalVisibleRect(actionButtonRect)

            val containerRect = Rect()
            binding.scrollContainer.getGlobalVisibleRect(containerRect)

            Timber.d("scroll %d %d %d %d", position, containerHeight, containerRect.top, actionButtonRect.top)

            val layoutParams = binding.cardPanel.layoutParams as RelativeLayout.LayoutParams
            // show the header favorite button once the favorite button scrolls out of view
            if (actionButtonRect.top > containerRect.top) {
                binding.actionButton.visibility = View.VISIBLE
                binding.cardPanel.visibility = View.GONE
                binding.scrollActionButton.visibility = View.VISIBLE
                binding.includedToolbar?.thirdImage?.visibility = View.GONE
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the content below does
                // not shift when the panel takes over.
                binding.actionButton.visibility = View.INVISIBLE
                binding.cardPanel.visibility = View.VISIBLE
                binding.scrollActionButton.visibility = View.GONE
                binding.includedToolbar?.thirdImage?.visibility = View.VISIBLE
            }
            // Reassigning the params object, even unchanged, asks the panel to lay out again.
            binding.cardPanel.layoutParams = layoutParams
        }

        // Hidden until render runs after the first successful fetch, so empty sections never show.
        binding.scrollContainer.visibility = View.INVISIBLE

        // The floating panel and the inline button do the same thing. toggleFavotite decides
        // between add and delete from game.favorited.
        binding.cardPanel.clicks().subscribe {
            toggleFavotite()
        }
        binding.actionButton.clicks().subscribe {
            toggleFavotite()
        }
        // Opens this game's notification settings over fragmentContainer. addToBackStack lets Back
        // close it and return to the page.
        binding.listActionButton.clicks().subscribe {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    GameNotificationSettingFragement.newInstance(game)
                )
                .addToBackStack(null)
                .commit()
        }
        // Shares a longer text than the toolbar icon does. The text is a hashtag lead-in, the date
        // with the weekday label in brackets, the start time, the title and the venue name, sent
        // with the same games/<id> link.
        binding.scrollActionButton.setOnClickListener {
            val sbody =  game?.result_day_string + " [" + game?.day_of_week_labels + "]"

            val dialog = WatchListGameDialog(this)
            val urlString = String.format("%sgames/%d", AppConfig.webBaseUrl, gameId)
            dialog.shareText(
                "#観戦ノート で観戦情報をCheck▼\n" + sbody + "　" +
                        game.start_time + "　" +
                        game.titleMnemonic() + "　" + game.game_place?.name,
                urlString
            )
        }
        // From this button the dialog opens without the add hint. Only the openWatchModal path in
        // fetch passes true.
        binding.actionButtonTwo.clicks().subscribe {
            toggleWatch(false)
        }
        // The watch info card doubles as the Facebook connect button. handleFacebookLogin does
        // nothing when a valid token already exists.
        binding.blockSeventeen.clicks().subscribe {
            handleFacebookLogin()
        }

        // data fetch
        fetch()

        // banners and ads
        renderTopBanner()
        // Banners and ad units are read from local storage by gameId, so they can appear before
        // the game itself has loaded. Each of these four calls runs only here, once per activity
        // instance.
        renderMiddleBanner()
        renderTopAds()
        renderMiddleAds()

        // On logout it shows the login prompt inside an open watch dialog and switches the card
        // back to the connect prompt; with no dialog open, it only rerenders the card. On login it
        // fills a snapshot from the game if one has loaded and starts the friends fetch.
        tokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                if (currentAccessToken == null) {
                    watchDialog?.let {
                        val dialog = WatchListGameDialog(this@GameActivity)
                        dialog.showLoginPrompt(it)
                    }
                    renderWatchInfo()
                } else {
                    val snapshot = GameSnapshot()
                    // The tracker can fire before the first fetch succeeds. In that case the
                    // snapshot is left empty rather than reading an uninitialized game.
                    if (this@GameActivity::game.isInitialized) {
                        snapshot.loadFromGame(game)
                    }
                    handleLoggedIn(null, currentAccessToken, snapshot)
                }
            }
        }

    }

    /**
     * Starts Facebook login only when there is no token or the token has expired. Each call
     * registers the callback again on the shared LoginManager before asking for user_friends and
     * public_profile.
     */
    private fun handleFacebookLogin() {
        val accessToken = AccessToken.getCurrentAccessToken()
        val isLoggedIn = accessToken != null && !accessToken.isExpired
        if (!isLoggedIn) {
            LoginManager.getInstance().registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    // After login, the app-wide friends fetch starts and the card rerenders.
                    // renderWatchInfo now sees a token and launches the friends task.
                    override fun onSuccess(loginResult: LoginResult) {
                        val app = TaltebexApplication.instance
                        app.fetchFacebookFriends(this@GameActivity)
                        renderWatchInfo()
                    }

                    // Cancel and error leave the card on its connect prompt, and nothing is shown
                    // to the user.
                    override fun onCancel() {}

                    override fun onError(exception: FacebookException) {
                    }
                })
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("user_friends", "public_profile"))
        }
    }

    /**
     * Each return to the foreground resumes token tracking, logs a visit and banner impressions,
     * and fetches the game again. On first launch, onCreate and onResume both request the game.
     */
    override fun onResume() {
        super.onResume()

        Repro.enableInAppMessagesOnForegroundTransition(this)

        tokenTracker.startTracking()

        // log
        trackVisitGame()
        // Impressions are sent only for banners chosen in onCreate. If none was chosen, nothing is
        // logged.
        trackImpBanner()

        // refetch
        fetch()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Stops the tracker started in onResume, so token changes made while the activity is stopped
     * do not reach this screen.
     */
    override fun onStop() {
        super.onStop()
        if (tokenTracker != null) {
            tokenTracker.stopTracking()
        }
    }

    /**
     * Requests the game by gameId. On success it replaces the game field and redraws every
     * game-driven section in a fixed order. The openWatchModal flag is consumed in both outcomes.
     */
    fun fetch() {
        RetrofitFactory.instance().create(GameService::class.java).game(
            gameId
        ).with(this).on (
            {
                game = it
                // The screen-view event is sent on every successful fetch, including the refetch
                // in onResume and the ones triggered from the watch dialog.
                AnalyticsTracker().track(AnalyticsEvent.screen_game_detail, mapOf("item" to it))

                render()
                renderFavorite()
                renderWatch()
                renderWatchInfo()
                renderCalendarImages()
                // toggleWatch runs only after game has been set, so the dialog opened through
                // createWatchIntent always has data.
                if (openWatchModal) {
                    openWatchModal = false
                    toggleWatch(true)
                }
            },
            {
                // A failed load logs the message and leaves the page as it was. On first launch
                // the page is then still invisible.
                Timber.e(it.message)
                if (openWatchModal) {
                    openWatchModal = false
                }
            }
        )
    }

    // アクション

    fun toggleFavotite() {
        // Reads game.favorited, so it needs a game from fetch. The local flag changes only in the
        // success callbacks of addFavorite and deleteFavorite.
        if (game.favorited) {
            deleteFavorite()
        } else {
            addFavorite()
        }
    }

    /**
     * Adds the game to favorites. On success it sets the local flag, logs the event, restyles the
     * buttons and shows the added popup. A failure is ignored, so the flag and the styling stay as
     * they were.
     */
    fun addFavorite() {
        RetrofitFactory.instance().create(FavoriteService::class.java).addFavoriteGame(
            game.id
        ).with().on(
            {
                game.favorited = true
                AnalyticsTracker().track(AnalyticsEvent.action_watch_list_add, mapOf("item" to game))
                renderFavorite()
                openPopup()
            },
            { }
        )
    }

    /**
     * Removes the favorite. Unlike addFavorite, it shows no popup and logs no event.
     */
    fun deleteFavorite() {
        RetrofitFactory.instance().create(FavoriteService::class.java).deleteFavoriteGame(
            game.id
        ).with().on(
            {
                game.favorited = false
                renderFavorite()
            },
            { }
        )
    }

    /**
     * Shows the post-add popup for the current game over fragmentContainer. Back removes it.
     */
    fun openPopup() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                AddFavoriteGamePopupFragement.newInstance(game)
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens the watch list dialog for a GameSnapshot filled from the current game. addItemHint is
     * true only on the openWatchModal path from fetch.
     */
    fun toggleWatch(
        addItemHint: Boolean
    ) {
        val snapshot = GameSnapshot()
        snapshot.loadFromGame(game)

        // A change in the dialog refetches the game; a logged-in user gets the friends lookup.
        // The returned view is kept for the token tracker and the friends task.
        watchDialog = WatchListGameDialog(this).showAddDialog(
            this,
            snapshot,
            this::fetch,
            this::handleLoggedIn,
            addItemHint
        )

        // Watching implies favoriting. A game not yet favorited is added, and that also opens the
        // added popup.
        if (!game.favorited) {
            addFavorite()
        }
    }

    // レンダリング

    fun render() {
        // Redraws every game section from the current game, showing each block only when it has
        // data. It runs after every successful fetch.
        binding.scrollContainer.visibility = View.VISIBLE
        // game
        binding.labelTen.text = game.result_day_string
        binding.labelEleven.text = game.start_time
        // delay_flg wins over previous_game_flg. With neither flag set, the notice is hidden.
        if (game.delay_flg) {
            binding.cardTitleTwo.visibility = View.VISIBLE
            binding.cardTitleTwo.text = TaltebexApplication.context.getString(
                R.string.notice_previous_game_extend
            )
        } else if (game.previous_game_flg) {
            binding.cardTitleTwo.visibility = View.VISIBLE
            binding.cardTitleTwo.text = TaltebexApplication.context.getString(
                R.string.notice_previous_game_in_progress
            )
        } else {
            binding.cardTitleTwo.visibility = View.GONE
        }

        // sport
        game?.sport?.let {
            // The sport name becomes the toolbar subtitle. Without a sport, the previous subtitle
            // stays.
            binding.includedToolbar?.subtitle?.text = it.name
        }
        // league
        game?.league?.let {
            binding.listTitleOne.text = it.name
        }

        binding.labelTwelve.text = game?.name

        val tournament = game?.tournament
        // The tournament label and the group label each hide when their object is null.
        if (tournament != null) {
            binding.labelThirteen.visibility = View.VISIBLE
            binding.labelThirteen.text = tournament?.name
        } else {
            binding.labelThirteen.visibility = View.GONE
        }
        val tournamentGroup = game?.tournament_group
        if (tournamentGroup  != null) {
            binding.labelFourteen.visibility = View.VISIBLE
            binding.labelFourteen.text = game?.tournament_group?.name
        } else {
            binding.labelFourteen.visibility = View.GONE
        }

        // Both names are cleared first, so a game that switches to free names or loses a side does
        // not keep the previous team's text.
        binding.listLabelFour.text = ""
        binding.listLabelTwo.text = ""
        if (game.battle) {
            binding.listLabelFour.visibility = View.VISIBLE
            binding.listLabelTwo.visibility = View.VISIBLE
            // A free name takes precedence over the organizer object. In that case the avatar, the
            // related-games label and their taps are left unchanged.
            if (game.organizer_free_name != null) {
                binding.listLabelFour.text = game.organizer_free_name
            } else {
                game?.organizer?.let { organizer ->
                    binding.listLabelFour.text = organizer.nameMnemonic()
                    binding.listLabelFive.text = getString(R.string.related_game, organizer.nameMnemonic())

                    val organizerImageUrl = organizer.imageUrlString()

                    // Only URLs starting with http are loaded. Otherwise the avatar hides and the
                    // name grows to 18 sp.
                    if (organizerImageUrl.startsWith("http")) {
                        binding.listAvatarTwo.visibility = View.VISIBLE
                        ImageBinder.bind(binding.listAvatarTwo, organizerImageUrl)
                    } else {
                        binding.listAvatarTwo.visibility = View.GONE
                        binding.listLabelFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F)
                    }

                    // Both the related label and the avatar open the organizer's calendar item
                    // page.
                    binding.listLabelFive.clicks().subscribe { render_clickOrganizer(organizer) }
                    binding.listAvatarTwo.clicks().subscribe { render_clickOrganizerImage(organizer) }
                }
            }
            // The opponent side mirrors the organizer side, using the opponent views and its own
            // free name.
            if (game.opponent_free_name != null) {
                binding.listLabelTwo.text = game.opponent_free_name
            } else {
                game?.opponent?.let { opponent ->
                    binding.listLabelTwo.text = opponent.nameMnemonic()
                    binding.listLabelThree.text = getString(R.string.related_game, opponent.nameMnemonic())

                    val opponentImageUrl = opponent.imageUrlString()

                    if (opponentImageUrl.startsWith("http")) {
                        binding.listAvatarOne.visibility = View.VISIBLE
                        ImageBinder.bind(binding.listAvatarOne, opponentImageUrl)
                    } else {
                        binding.listAvatarOne.visibility = View.GONE
                        binding.listLabelTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F)
                    }
                    binding.listAvatarOne.clicks().subscribe { render_clickOpponent(opponent) }
                    binding.listLabelThree.clicks().subscribe { render_clickOpponentTitle(opponent) }
                }
            }
        } else {
            binding.listLabelFour.visibility = View.GONE
            binding.listLabelTwo.visibility = View.GONE
        }

        // A blank popup comment still sets the text but hides the block. A missing popup or a
        // missing comment hides the block too.
        game.hold_game_information_popup?.comment?.let {
            binding.listBlockEight.visibility = if (!it.isBlank()) View.VISIBLE else View.GONE
            binding.listLabelSeven.text = it
        } ?: kotlin.run {
            binding.listBlockEight.visibility = View.GONE
        }

        // The venue name shows whenever a place exists. Tapping the block goes to render_clickMap,
        // which opens the map only if the place allows it.
        game?.game_place?.let { place ->
            binding.listLabelSix.text = place.name
            binding.listBlockThree.clicks().subscribe {
                render_clickMap(place, this@GameActivity)
            }
        }

        // Live services fill the live list, and the game's result_day_string is passed to the
        // adapter alongside them.
        if (game.liveService().size > 0) {
            binding.listBlockTwo.visibility = View.VISIBLE
            liveAdapter.setItems(game.liveService())
            liveAdapter.setGameStartDate(game.result_day_string)
        } else {
            binding.listBlockTwo.visibility = View.GONE
        }

        // The spot block shows free_text and opens the spot's url on tap. It hides when the game
        // has no spot.
        game?.spot_new?.let { spotNew ->
            binding.blockTwelve.visibility = View.VISIBLE
            binding.labelNine.text = spotNew.free_text
            binding.blockTwelve.clicks().subscribe {
                openSpotUrl(spotNew)
            }
        } ?: kotlin.run {
            binding.blockTwelve.visibility = View.GONE
        }

        // The ticket, other-live, public viewing and player blocks each show only when their list
        // is non-empty.
        if (game.tickets.size > 0) {
            ticketAdapter.setItems(game.tickets)
            binding.blockThirteen.visibility = View.VISIBLE
        } else {
            binding.blockThirteen.visibility = View.GONE
        }

        if (game.liveOtherService().size > 0) {
            binding.blockFifteen.visibility = View.VISIBLE
            tvAdapter.setItems(game.liveOtherService())
        } else {
            binding.blockFifteen.visibility = View.GONE
        }

        if (game.hold_game_information_pvs.size > 0) {
            binding.listBlockNine.visibility = View.VISIBLE
            publicViewingAdapter.setData(game, game.hold_game_information_pvs)
        } else {
            binding.listBlockNine.visibility = View.GONE
        }

        // Players are listed only for non-battle games, where the two-sided name labels above are
        // hidden.
        if (!game.battle && game.team_and_players.size > 0) {
            binding.listBlockSeven.visibility = View.VISIBLE
            playerAdapter.setItems(game.team_and_players)
        } else {
            binding.listBlockSeven.visibility = View.GONE
        }

        // The comment shows only when it is non-null and non-empty. A comment made only of spaces
        // still shows.
        if (game?.comment != null && game?.comment?.isEmpty() == false) {
            binding.sectionTwo.visibility = View.VISIBLE
            binding.sectionTwoTitle.text = game?.comment
        } else {
            binding.sectionTwo.visibility = View.GONE
        }

        // sectionFour wraps the comment and player blocks, so it must be decided after both.
        // Example: no comment on a battle game hides it, while a non-empty comment alone keeps it.
        if (binding.sectionTwo.visibility == View.GONE &&
            binding.listBlockSeven.visibility == View.GONE ) {
            binding.sectionFour.visibility = View.GONE
        } else {
            binding.sectionFour.visibility = View.VISIBLE
        }

        // 関連カレンダー項目
        val relatedCalendars = game.relatedCalendarItems()
        // Related calendar items are derived from the game each time. An empty result hides the
        // block.
        if (relatedCalendars.size > 0) {
            binding.blockTen.visibility = View.VISIBLE
            calendarAdapter.setItems(relatedCalendars)
        } else {
            binding.blockTen.visibility = View.GONE
        }

        // organizer
        if (game.organizer_games.size > 0) {
            binding.listBlockSix.visibility = View.VISIBLE
            organizerGameAdapter.setItems(game.organizer_games)
        } else {
            binding.listBlockSix.visibility = View.GONE
        }

        // opponent
        if (game.opponent_games.size > 0) {
            binding.listBlockFive.visibility = View.VISIBLE
            opponentGameAdapter.setItems(game.opponent_games)
        } else {
            binding.listBlockFive.visibility = View.GONE
        }

        // 問い合わせ
        binding.listBlockOne.clicks().subscribe { render_inquiry(this) }
    }

    /**
     * Uses one bitmap three ways: as it is in the center view, heavily blurred on the right
     * (radius 200, half-size sampling), and on the left as a lighter blur of a capture of
     * bannerContainer.
     */
    fun renderBackground(bitmap: Bitmap) {
        binding.avatarCenter.setImageBitmap(bitmap)

        Blurry.with(this)
            .radius(200)
            .sampling(2)
            .from(bitmap)
            .into(binding.avatarRight)

        // The capture is posted 300 ms later, so it is taken after the views changed above have
        // had time to redraw.
        binding.bannerContainer.postDelayed(Runnable {
            Blurry.with(this)
                .radius(30)
                .sampling(2)
                .capture(binding.bannerContainer)
                .into(binding.avatarLeft)
        }, 300)
    }

    /**
     * All four organizer and opponent tap handlers do the same thing: wrap the team in a
     * CalendarItem and open CalendarItemActivity with it under the CALENDAR_ITEM extra.
     */
    private fun render_clickOrganizer(item: TeamAndPlayer) {
        val intent = Intent(this, CalendarItemActivity::class.java)
        val calendarItem = CalendarItem(item)
        intent.putExtra("CALENDAR_ITEM", calendarItem)
        startActivity(intent)
    }

    private fun render_clickOrganizerImage(item: TeamAndPlayer) {
        val intent = Intent(this, CalendarItemActivity::class.java)
        val calendarItem = CalendarItem(item)
        intent.putExtra("CALENDAR_ITEM", calendarItem)
        startActivity(intent)
    }

    private fun render_clickOpponent(item: TeamAndPlayer) {
        val intent = Intent(this, CalendarItemActivity::class.java)
        val calendarItem = CalendarItem(item)
        intent.putExtra("CALENDAR_ITEM", calendarItem)
        startActivity(intent)
    }

    private fun render_clickOpponentTitle(item: TeamAndPlayer) {
        val intent = Intent(this, CalendarItemActivity::class.java)
        val calendarItem = CalendarItem(item)
        intent.putExtra("CALENDAR_ITEM", calendarItem)
        startActivity(intent)
    }

    /**
     * The map icon's visibility is updated only here, on a tap. A place whose map cannot be opened
     * hides the icon and does nothing else.
     */
    private fun render_clickMap(gamePlace: GamePlace, context : Context) {
        if (gamePlace.canMapOpen()) {
            binding.listIconOne.visibility = View.VISIBLE
            UrlOpener.open(context, gamePlace.mapSchemUrlString())
        } else {
            binding.listIconOne.visibility = View.GONE
        }
    }

    /**
     * Opens the feedback mailer with the inquiry title and an empty body.
     */
    private fun render_inquiry(context: Context) {
        val mailer = FeedbackMailer(context)
        val title = context.getString(R.string.inquiry_title)
        mailer.sendFeedback(title, "")
    }
    /**
     * Styles the floating card, the inline button and the section title for the favorited or
     * unfavorited state, and shows listBlockFour only when the game is favorited.
     */
    fun renderFavorite() {
        if (game.favorited) {
            binding.actionButton.setBackgroundResource(R.drawable.circle_mycalendar)
            binding.cardPanel.setBackgroundResource(R.drawable.rectangle_corner20_yellow)
            binding.cardIcon.setColorFilter(resources.getColor(R.color.white))
            binding.cardTitle.setTextColor(resources.getColor(R.color.white))
            binding.cardTitle.setText(R.string.game_detail_delete_favorite)
            binding.sectionThreeTitle.setText(R.string.game_detail_delete_favorite_button)
            binding.listBlockFour.visibility = View.VISIBLE
        } else {
            binding.actionButton.setBackgroundResource(R.drawable.circle_normal)
            binding.cardPanel.setBackgroundResource(R.drawable.rectangle_corner20_white)
            binding.cardIcon.setColorFilter(resources.getColor(R.color.black))
            binding.cardTitle.setTextColor(resources.getColor(R.color.black))
            binding.cardTitle.setText(R.string.game_detail_add_favorite)
            binding.sectionThreeTitle.setText(R.string.game_detail_add_favorite_button)
            binding.listBlockFour.visibility = View.GONE
        }
        // Forces the header to redraw with the new colors.
        binding.headerLayout.invalidate()
    }

    private fun openSpotUrl(spotNew: SpotNew) {
        UrlOpener.open(this, spotNew.url)
    }

    // logged in
    fun handleLoggedIn(view: View?, accessToken: AccessToken, item: GameSnapshot) {
        // view, accessToken and item are unused. The signature matches what showAddDialog and the
        // token tracker pass, and this only starts the app-wide friends fetch.
        val app = TaltebexApplication.instance
        app.fetchFacebookFriends(this)
    }

    // ログ
    fun trackVisitGame() {
        // Sends a visit log for gameId and ignores both outcomes. It is called from onResume, so
        // each return to the screen logs again.
        RetrofitFactory.instance().create(LogService::class.java).logGame(gameId).with().on(
            { },
            { }
        )
    }

    /**
     * Logs an impression for each chosen banner to both the analytics tracker and the HTTP
     * reporter, with its name, id and gameId. A banner whose isValid is false is skipped.
     */
    fun trackImpBanner() {
        topBanner?.let {
            if (it.isValid) {
                AnalyticsTracker().track(AnalyticsEvent.imp_top_banner_game_detail, mapOf("item" to topBanner))
                HttpEventReporter().trackBannerEvent(
                    AnalyticsEvent.imp_top_banner_game_detail, mapOf(
                        "banner_name" to topBanner?.name,
                        "banner_id" to topBanner?.id,
                        "game_id" to gameId
                    )
                )
            }
        }
        middleBanner?.let {
            if (it.isValid) {
                AnalyticsTracker().track(AnalyticsEvent.imp_banner_game_detail, mapOf("item" to middleBanner))
                HttpEventReporter().trackBannerEvent(
                    AnalyticsEvent.imp_banner_game_detail, mapOf(
                        "banner_name" to middleBanner?.name,
                        "banner_id" to middleBanner?.id,
                        "game_id" to gameId
                    )
                )
            }
        }
    }

    // watch list
    fun renderWatchInfo() {
        // A token that exists but has expired counts as logged out and brings up the Facebook
        // connect card. A valid token starts the friends task instead, whose result later reaches
        // renderWatchInfoWithFriendsData.
        val accessToken = AccessToken.getCurrentAccessToken()
        val isLoggedIn = accessToken != null && !accessToken.isExpired
        if (isLoggedIn) {
            // fetch
            updateWatchList()
        } else {
            binding.cardAvatar.visibility = View.GONE
            binding.iconEnd.visibility = View.VISIBLE
            binding.blockSeventeen.setBackgroundResource(R.drawable.rectangle_corner12_facebook_color)
            binding.iconEnd.setImageResource(R.drawable.ic_fb)
            binding.labelSeventeen.setText(R.string.facebook_connect_title)
            binding.labelSixteen.setText(R.string.facebook_connect_text)
        }
    }

    /**
     * nameArr and fbIdArr are read by the same index. With no ids, the card shows the zero-friends
     * text and icon; otherwise it names up to two friends, counts the rest and shows the first
     * id's Facebook picture.
     */
    fun renderWatchInfoWithFriendsData(nameArr: Array<String>, fbIdArr: Array<String>) {
        if (fbIdArr.size == 0) {
            binding.cardAvatar.visibility = View.GONE
            binding.iconEnd.visibility = View.VISIBLE
            binding.blockSeventeen.setBackgroundResource(R.drawable.rectangle_corner12_gray)
            binding.iconEnd.setImageResource(R.drawable.ic_watch_friends)
            binding.labelSeventeen.setText(R.string.facebook_watch_zero_title)
            binding.labelSixteen.setText(R.string.facebook_watch_text)
        } else {
            binding.iconEnd.visibility = View.GONE
            binding.cardAvatar.visibility = View.VISIBLE
            binding.blockSeventeen.setBackgroundResource(R.drawable.rectangle_corner12_gray)
            binding.iconEnd.setImageResource(R.drawable.ic_watch_friends)
            binding.labelSixteen.setText(R.string.facebook_watch_text)
            // テキストを設定
            val text = if (fbIdArr.size > 2) {
                // Example: five ids give nameArr[0], nameArr[1] and the count 3 (5 minus 2) before
                // the post title. Two ids name both friends, and one id names only the first.
                nameArr[0] + "さん、" + nameArr[1] + "さん他" + (fbIdArr.size - 2) + "人の友人" + getString(R.string.facebook_watch_post_title)
            } else if (fbIdArr.size == 2) {
                nameArr[0] + "さん、" + nameArr[1] + "さん" + getString(R.string.facebook_watch_post_title)
            } else if (fbIdArr.size == 1) {
                nameArr[0] + "さん" + getString(R.string.facebook_watch_post_title)
            } else {
                ""
            }
            binding.labelSeventeen.text = text
            // アイコンを設定
            val chosenImageUriString = "https://graph.facebook.com/" + fbIdArr[0] + "/picture?type=normal"
            binding.cardAvatar.setImageURI(chosenImageUriString)
        }
    }

    /**
     * Needs a loaded game, since it reads game.id and the snapshot's ogpImageUrl. It hands over
     * the current watchDialog, so a dialog opened after this call is not updated by this task.
     */
    fun updateWatchList() {
        val snapshot = GameSnapshot()
        snapshot.loadFromGame(game)

        val task = GetWatchListFriendsTask(game.id,watchDialog,snapshot.ogpImageUrl)
        task.execute(*arrayOf<String>())
    }

    /**
     * Looks up, off the main thread, which known Facebook friends have this game on their watch
     * list. It then fills the dialog's friend list and the watch info card on the main thread. As
     * an inner class, it calls the activity's getString and renderWatchInfoWithFriendsData.
     */
    inner class GetWatchListFriendsTask(private val gameId: Int,private var mDialog: View?,private var ogpImageUrl: String) : AsyncTask<String, String, String>() {

        /**
         * Set only together with the OK result, so onPostExecute reads it only in the OK branch.
         */
        lateinit var apiResponse: List<String>

        override fun doInBackground(vararg params: String): String {
            // フレンドリスト取得
            var responseString: String = ""

            // The keys of the app-wide fbIdMap are the friend ids sent to the service. Its values
            // are what the list and the card display.
            val friends = TaltebexApplication.fbIdMap.keys.toTypedArray()
            // joinToString puts a comma and a space between ids, and the regex strips all
            // whitespace. Example: ids 11 and 22 become 11,22. An empty map sends an empty string.
            val param = friends.joinToString().replace("\\s".toRegex(), "")

            val service = RetrofitFactory.instance().create(WatchListGameService::class.java)
            service.getWatchListFriends(
                gameId,
                param
            ).on(
                {
                    apiResponse = it.fb_ids.toList()
                    responseString = "OK"
                },
                {
                    responseString = "ERROR"
                }
            )
            // Returns OK or ERROR if a callback has run by this point, otherwise the empty string.
            // Only OK is acted on in onPostExecute.
            return responseString
        }

        override fun onPostExecute(result: String) {
            // モーダルに友人一覧をレンダリング
            super.onPostExecute(result)

            // Parallel arrays built from the response: imm collects the returned ids that fbIdMap
            // knows, and idm collects their mapped values. Ids missing from the map are skipped.
            var imm = arrayOf<String>()
            var idm = arrayOf<String>()
            when(result){
                "OK" -> {
                    // With no friends, the dialog shows the two no-friend messages and the OGP
                    // image and hides the list and the user container.
                    if (apiResponse.size == 0) {
                        // 友人が０人の時
                        mDialog?.let {
                            it.findViewById<TextView>(R.id.main_message)?.text = getString(R.string.no_friend_share_1)
                            it.findViewById<TextView>(R.id.sub_message)?.text = getString(R.string.no_friend_share_2)
                            it.findViewById<SimpleDraweeView>(R.id.ogp_image)?.visibility = View.VISIBLE
                            it.findViewById<ListView>(R.id.friends_list)?.visibility = View.GONE
                            it.findViewById<LinearLayout>(R.id.user_list_container)?.visibility = View.GONE
                        }
                    } else {
                        // 友人が１人以上の時
                        mDialog?.let {
                            // The count is apiResponse.size, taken before unknown ids are dropped.
                            // Example: three returned ids with one missing from fbIdMap give a
                            // count of three, while the list shows two.
                            it.findViewById<TextView>(R.id.main_message)?.text = "あなたの他に ${apiResponse.size} 人の友人が観戦予定です"
                            it.findViewById<TextView>(R.id.sub_message)?.text = ""
                        }
                        for (key in apiResponse) {
                            val value = TaltebexApplication.fbIdMap[key] ?: continue
                            imm += key
                            idm += value
                        }
                        mDialog?.let {
                            // FbUserAdapter receives the mapped values first and the ids second,
                            // in the order the two arrays were built.
                            it.findViewById<ListView>(R.id.friends_list)?.adapter = FbUserAdapter(
                                TaltebexApplication.context,
                                idm,
                                imm
                            )
                            it.findViewById<SimpleDraweeView>(R.id.ogp_image)?.visibility = View.GONE
                            it.findViewById<ListView>(R.id.friends_list)?.visibility = View.VISIBLE
                            it.findViewById<LinearLayout>(R.id.user_list_container)?.visibility = View.VISIBLE
                            it.findViewById<SimpleDraweeView>(R.id.default_player_image)?.setImageURI(ogpImageUrl)
                            it.findViewById<TextView>(R.id.default_player_image_name)?.text = "特別な画像と一緒に試合情報をシェアしよう！"
                        }
                    }
                    // idm goes in as nameArr and imm as fbIdArr. When every returned id was
                    // unknown, imm is empty and the card falls back to the zero-friends state.
                    renderWatchInfoWithFriendsData(idm,imm)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Hides the middle ad panel, then picks one stored ad unit for game_detail_banner and gameId
     * and loads a standard banner ad from it.
     */
    fun renderMiddleAds() {
        // hide it at first
        binding.leftPanel.visibility = View.GONE

        val models: List<LocalAdUnit> = LocalAdUnit.fetch("game_detail_banner", gameId)

        // Units with a positive targetId are tried first, shuffled so each has an equal chance.
        // Only when none exist does it fall back to targetId 0. Example: targetIds 0, 7 and 7 pick
        // one of the 7s, and a negative id is never picked.
        var unit: LocalAdUnit? = models.filter{
            it.targetId > 0
        }.shuffled().firstOrNull()

        if (unit == null) {
            unit = models.filter{
                it.targetId == 0
            }.shuffled().firstOrNull()
        }

        unit?.let {
            val adView = AdView(this)
            adView.setAdSize(AdSize.BANNER)
            adView.setAdUnitId(it.unitId)

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so these margins do not scale with screen density.
            params.setMargins(16, 16, 16, 0)
            adView.layoutParams = params

            binding.leftPanel.visibility = View.VISIBLE
            // The panel becomes visible before the request is made, so it takes its place while
            // the ad loads.
            binding.leftPanel.addView(adView)

            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }
    /**
     * Uses the same selection rule as the ads, applied to banners. An image banner is shown when
     * imagePath is set; otherwise a text button labelled with buttonLabel appears. Taps are wired
     * only when the banner has a URL, and the choice is stored in middleBanner for impression
     * logging.
     */
    fun renderMiddleBanner() {
        // hide it at first
        binding.bannerImageLeft.visibility = View.GONE
        binding.actionPanel.visibility = View.GONE

        val models: List<LocalBanner> = LocalBanner.fetch("game_detail_banner", gameId)

        var banner: LocalBanner? = models.filter{
            it.targetId > 0
        }.shuffled().firstOrNull()

        if (banner == null) {
            banner = models.filter{
                it.targetId == 0
            }.shuffled().firstOrNull()
        }

        banner?.let {
            middleBanner = it
            if (!it.imagePath.isBlank()) {
                binding.bannerImageLeft.visibility = View.VISIBLE

                binding.bannerImageLeft.apply {
                    if (!it.url.isBlank()) {
                        clicks().subscribe { _ ->
                            renderMiddleBanner_click(it,this@GameActivity,binding.bannerImageLeft)
                        }
                    }
                    setImageURI(it.imagePath)
                }
            } else {
                binding.actionPanel.visibility = View.VISIBLE

                binding.actionPanel.apply {
                    if (!it.url.isBlank()) {
                        clicks().subscribe { _ ->
                            renderMiddleBanner_clickText(it, this@GameActivity)
                        }
                    }
                }
                binding.bannerTitleLeft.text = it.buttonLabel
            }
        }
    }

    /**
     * Top counterpart of renderMiddleAds. It uses game_detail_top_banner and rightPanel, with a
     * bottom margin of 8 instead of 0.
     */
    fun renderTopAds() {
        // hide it at first
        binding.rightPanel.visibility = View.GONE

        val models: List<LocalAdUnit> = LocalAdUnit.fetch("game_detail_top_banner", gameId)

        var unit: LocalAdUnit? = models.filter{
            it.targetId > 0
        }.shuffled().firstOrNull()

        if (unit == null) {
            unit = models.filter{
                it.targetId == 0
            }.shuffled().firstOrNull()
        }

        unit?.let {
            val adView = AdView(this)
            adView.setAdSize(AdSize.BANNER)
            adView.setAdUnitId(it.unitId)

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(16, 16, 16, 8)
            adView.layoutParams = params

            binding.rightPanel.visibility = View.VISIBLE
            binding.rightPanel.addView(adView)

            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }
    /**
     * Top counterpart of renderMiddleBanner. It uses bannerImageRight for images and panelFour
     * with bannerTitleRight for text, and stores the choice in topBanner.
     */
    fun renderTopBanner() {
        // hide it at first
        binding.bannerImageRight.visibility = View.GONE
        binding.panelFour.visibility = View.GONE

        val models: List<LocalBanner> = LocalBanner.fetch("game_detail_top_banner", gameId)

        var banner: LocalBanner? = models.filter{
            it.targetId > 0
        }.shuffled().firstOrNull()

        if (banner == null) {
            banner = models.filter{
                it.targetId == 0
            }.shuffled().firstOrNull()
        }

        banner?.let {
            topBanner = it
            if (!it.imagePath.isBlank()) {
                binding.bannerImageRight.visibility = View.VISIBLE
                binding.bannerImageRight.apply {
                    if (!it.url.isBlank()) {
                        clicks().subscribe { _ ->
                            renderTopBanner_click(it,this@GameActivity,binding.bannerImageRight)
                        }
                    }
                    setImageURI(it.imagePath)
                }
            } else {
                binding.panelFour.visibility = View.VISIBLE
                binding.panelFour.apply {
                    if (!it.url.isBlank()) {
                        clicks().subscribe { _ ->
                            renderTopBanner_clickText(it, this@GameActivity)
                        }
                    }
                }
                binding.bannerTitleRight.text = it.buttonLabel
            }
        }
    }

    /**
     * Picks the background source. A battle game with an organizer uses that organizer's
     * CalendarItem; anything else passes null, which makes the overload fall back to the sport's
     * default thumbnail.
     */
    fun renderCalendarImages() {
        if (game.battle) {
            game.organizer?.let {
                val item = CalendarItem(it)
                renderCalendarImages(item)
                // The return skips the null call below once the organizer path has been taken.
                return
            }
        }
        renderCalendarImages(null)
    }

    /**
     * With a thumbnail URL, the image is fetched through Fresco at high priority and may come from
     * the network. Without one, the sport's bundled default is decoded synchronously. With neither
     * a thumbnail nor a sport, the background stays unchanged.
     */
    fun renderCalendarImages(item: CalendarItem?) {
        item?.thumbnail?.let { thumbnailUrl ->
            val uri = Uri.parse(thumbnailUrl)
            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRequestPriority(Priority.HIGH)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build()
            val imagePipeline = Fresco.getImagePipeline()
            val dataSource = imagePipeline.fetchDecodedImage(request, this)
            // Callbacks run on the UI thread executor, so renderBackground can touch views
            // directly. A null bitmap or a failure leaves the background as it was.
            dataSource.subscribe(
                object : BaseBitmapDataSubscriber() {
                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        bitmap ?: return
                        renderBackground(bitmap)
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    }
                },
                UiThreadImmediateExecutorService.getInstance()
            )
        } ?: kotlin.run {
            game.sport?.let {
                val res = BitmapFactory.decodeResource(resources, it.defaultThumbnail())
                renderBackground(res)
            }
        }
    }

    /**
     * Handles a tap on the top image banner. It logs the tap to both reporters with the banner's
     * name, id and gameId, then opens the banner URL using the image view's context.
     */
    private fun renderTopBanner_click(banner: LocalBanner, activity: GameActivity, imageview: BannerImageView) {
        AnalyticsTracker().track(AnalyticsEvent.action_banner_tap_game_detail_top, mapOf("item" to banner))
        HttpEventReporter().trackBannerEvent(
            AnalyticsEvent.action_banner_tap_game_detail_top, mapOf(
                "banner_name" to banner.name,
                "banner_id" to banner.id,
                "game_id" to gameId
            )
        )
        // 以降はログ送った後のクリック処理
        UrlOpener.open(imageview.getContext(), banner.url)
    }
    /**
     * Text variant of the top tap handler. It logs the same way and opens the URL from the
     * activity.
     */
    private fun renderTopBanner_clickText(banner: LocalBanner, activity: GameActivity) {
        AnalyticsTracker().track(AnalyticsEvent.action_banner_tap_game_detail_top, mapOf("item" to banner))
        HttpEventReporter().trackBannerEvent(
            AnalyticsEvent.action_banner_tap_game_detail_top, mapOf(
                "banner_name" to banner.name,
                "banner_id" to banner.id,
                "game_id" to gameId
            )
        )
        // 以降はログ送った後のクリック処理
        UrlOpener.open(activity, banner.url)
    }

    /**
     * Middle image banner tap. It logs the middle tap event with the same three fields, then opens
     * the URL from the image view's context.
     */
    private fun renderMiddleBanner_click(banner: LocalBanner, activity: GameActivity, imageview: BannerImageView) {
        AnalyticsTracker().track(AnalyticsEvent.action_banner_tap_game_detail, mapOf("item" to banner))
        HttpEventReporter().trackBannerEvent(
            AnalyticsEvent.action_banner_tap_game_detail, mapOf(
                "banner_name" to banner.name,
                "banner_id" to banner.id,
                "game_id" to gameId
            )
        )
        // 以降はログ送った後のクリック処理
        UrlOpener.open(imageview.getContext(), banner.url)
    }

    /**
     * Text variant of the middle tap handler, opening the URL from the activity.
     */
    private fun renderMiddleBanner_clickText(banner: LocalBanner, activity: GameActivity) {
        AnalyticsTracker().track(AnalyticsEvent.action_banner_tap_game_detail, mapOf("item" to banner))
        HttpEventReporter().trackBannerEvent(
            AnalyticsEvent.action_banner_tap_game_detail, mapOf(
                "banner_name" to banner.name,
                "banner_id" to banner.id,
                "game_id" to gameId
            )
        )
        // 以降はログ送った後のクリック処理
        UrlOpener.open(activity, banner.url)
    }



    /**
     * Styles the watch button and its label from game.watchListed(). It is called after each
     * successful fetch.
     */
    fun renderWatch() {
        if (game.watchListed()) {
            binding.actionButtonTwo.setBackgroundResource(R.drawable.circle_watch)
            binding.labelFifteen.text = getString(R.string.game_detail_delete_watch_button)
        } else {
            binding.actionButtonTwo.setBackgroundResource(R.drawable.circle_normal)
            binding.labelFifteen.text = getString(R.string.game_detail_add_watch_button)
        }
    }

    /**
     * Intent keys and builders for launching this screen. The extras are read back in onCreate.
     */
    companion object {
        val EXTRA_GAME_ID = "game_id"
        val EXTRA_OPEN_WATCH = "open_watch"

        fun createIntent(
            context: Context,
            gameId: Int
        ): Intent {
            val intent = Intent(context, GameActivity::class.java)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            return intent
        }

        /**
         * Adds EXTRA_OPEN_WATCH, so the first successful fetch opens the watch dialog with the add
         * hint.
         */
        fun createWatchIntent(
            context: Context,
            gameId: Int
        ): Intent {
            val intent = Intent(context, GameActivity::class.java)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            intent.putExtra(EXTRA_OPEN_WATCH, true)
            return intent
        }
    }
}
