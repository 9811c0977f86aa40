/*
 * The list is a MergeAdapter whose first row is the header view and whose other rows come from
 * CalendarGameAdapter. fetchGames appends each page to the games list and hands the whole list to
 * the adapter. It is driven by the endless scroll listener and by refreshGames. The page, loading
 * and generation fields together keep one request in flight and drop answers that arrive after a
 * reload. Favorite state lives in the activity-scoped FavoriteViewModel, and the favorite button
 * re-renders whenever calendarItemChanges emits this item's key.
 */
package calendar

import adapter.MergeAdapter
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.HttpEventReporter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addcollection.FavoriteViewModel
import app.databinding.BackgroundImagesBinding
import app.databinding.BannerBinding
import app.ui.WatchListGameDialog
import app.ui2.EndlessScrollListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.CalendarGame
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.collection.CalendarItemNotificationSettingActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.service.CalendarService
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.LogService
import com.taltebex.net.with
import com.taltebex.realm.entity.LocalAdUnit
import com.taltebex.realm.entity.LocalBanner
import com.taltebex.widget.BannerImageView
import util.DateFormatter
import util.UrlOpener

/**
 * One calendar item's page: header (thumbnail, name, favorite, notification, share, banners and
 * ads), then its games 30 a page from /api/v1/calendars/{type}/{id}/games, with the date of the
 * top game pinned above the list.
 */
class CalendarItemFragment : BaseFragment() {
    companion object {
        private const val ITEM = "CALENDAR_ITEM"

        /**
         * The item is stored in the arguments under ITEM so that onCreateView can read it back;
         * itemOf only forwards here.
         */
        fun newInstance(item: CalendarItem) = CalendarItemFragment().apply {
            arguments = Bundle().apply { putParcelable(ITEM, item) }
        }

        fun itemOf(item: CalendarItem) = newInstance(item)
    }

    lateinit var item: CalendarItem
    lateinit var binding: BackgroundImagesBinding
    lateinit var header: BannerBinding
    lateinit var adapter: CalendarGameAdapter
    lateinit var model: FavoriteViewModel
    /**
     * Holds every loaded page in order. The adapter keeps its own copy, so clearing this list
     * leaves the rows shown until the next page arrives.
     */
    private val games = mutableListOf<CalendarGame>()
    /** Next page to load; -1 once a short page has arrived. */
    private var page = 1
    /**
     * True while a request is in flight, so scroll triggers in that time do nothing.
     */
    private var loading = false
    /**
     * refreshGames increments this value. A response tagged with an older value is dropped.
     */
    private var generation = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments must carry the item, as newInstance sets them; otherwise !! throws.
        item = requireArguments().getParcelable(ITEM)!!
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_calendar_item, null, false)
        header = DataBindingUtil.inflate(layoutInflater, R.layout.view_calendar_item_header, null, false)
        model = ViewModelProviders.of(requireActivity()).get(FavoriteViewModel::class.java)
        // The model must be assigned first, because renderHeader calls renderFavorite, which reads
        // it.
        renderHeader()

        adapter = CalendarGameAdapter(requireActivity())
        val mergeAdapter = MergeAdapter()
        // The header takes merged position 0, so game p of the adapter sits at merged position p +
        // 1.
        mergeAdapter.addView(header.root)
        mergeAdapter.addAdapter(adapter)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mergeAdapter
        // The listener may call onNextPage repeatedly. fetchGames returns at once while a request
        // is in flight or after the last page.
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(mergeAdapter, layoutManager) {
            override fun onNextPage() = fetchGames()
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // With the header at the top, the first visible position is 0, which gives getItem(-1)
            // = null and hides the date bar. NO_POSITION (-1) gives -2, which is also null.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Position 0 is the header, so game rows start at 1.
                showDate(adapter.getItem(layoutManager.findFirstVisibleItemPosition() - 1)?.second)
            }
        })
        // The date bar starts hidden until a game row reaches the top.
        showDate(null)

        // Changes to other items are ignored; only this item's key re-renders the favorite button.
        model.calendarItemChanges.with(this).subscribe { if (it.key() == item.key()) renderFavorite() }
        // The server's settings are stored in the shared model before renderFavorite runs. On
        // failure the model keeps whatever it already had.
        RetrofitFactory.instance().create(FavoriteService::class.java).favoriteSettings()
            .with(this).on({ model.setFavoriteSettings(it); renderFavorite() }, {})
        // Logs the visit; the result and any error are ignored.
        RetrofitFactory.instance().create(LogService::class.java).logCalendar(item.calendar_type, item.calendar_id)
            .with().on({}, {})
        fetchGames()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only the first.
        AnalyticsTracker().track(AnalyticsEvent.screen_calendar_item, mapOf("item" to item))
    }

    /** Reloads the games from the first page, e.g. after the game screen changed one. */
    fun refreshGames() {
        // Clearing loading lets the new fetch start even while an old request is in flight.
        // Bumping generation makes that old request's success and failure both be ignored.
        page = 1
        games.clear()
        loading = false
        generation++
        fetchGames()
    }

    private fun fetchGames() {
        // A page of -1 means the last page has already been received.
        if (loading || page == -1) return
        loading = true
        val gen = generation
        // The generation captured at 487 tags this request. A stale failure must not clear
        // loading, because loading now belongs to the newer request. On a current failure the page
        // is unchanged, so the next scroll retries that page.
        RetrofitFactory.instance().create(CalendarService::class.java).games(item.calendar_type, item.calendar_id, page)
            .with(this).on({
                if (gen != generation) return@on
                // With 30 games, page 1 becomes 2. With 12 games, or none, it becomes -1 and no
                // more pages are requested.
                page = if (it.size < 30) -1 else page + 1
                games.addAll(it)
                // The adapter gets the accumulated list, not just the new page, and copies it.
                adapter.setGames(games)
                loading = false
            }, { if (gen == generation) loading = false })
    }

    private fun showDate(date: org.joda.time.DateTime?) {
        // A null date hides the bar entirely.
        binding.dateContainer.visibility = if (date == null) View.GONE else View.VISIBLE
        binding.date.text = date?.let { DateFormatter.format(it, "MM/dd") }
        binding.weekDay.text = date?.let { String.format("[%s]", DateFormatter.formatWeekday(it)) }
    }

    private fun renderHeader() {
        // When there is no thumbnail URL, the item's default resource is shown instead.
        item.thumbnailUrlString()?.let { header.thumbnailView.setImageURI(it) }
            ?: header.thumbnailView.setImageResource(item.defaultThumbnailResource())
        // The background image is set only when the item has an image URL.
        item.imageUrlString()?.let { binding.backgroundImage.setImageURI(it) }
        header.fifthTitle.text = item.titleMnemonicName()
        header.sixthIcon.visibility = if (item.official_certificate) View.VISIBLE else View.GONE
        header.footerTitle.text = item.view_count.toString()
        header.thirdTitle.text = item.desc
        // Both the container and the icon toggle the favorite.
        header.thirdBannerContainer.clicks().subscribe { toggleFavorite() }
        header.fourthIcon.clicks().subscribe { toggleFavorite() }
        header.fifthIcon.clicks().subscribe {
            startActivity(Intent(context, CalendarItemNotificationSettingActivity::class.java)
                .putExtra(CalendarItemNotificationSettingActivity.calendarItemKey, item))
        }
        header.seventhIcon.clicks().subscribe {
            // The share tap is tracked before the share dialog opens.
            AnalyticsTracker().track(AnalyticsEvent.action_calendar_item_tap_share, calendarParams())
            WatchListGameDialog(requireContext()).shareText(item.titleMnemonicName(), item.getShareUrl())
        }
        renderFavorite()
        // The top banner's ad goes into bannerContainer; the middle banner's ad goes into
        // rootLayout.
        renderBanner("calendar_top_banner", header.secondBanner, header.secondBannerContainer, header.secondTitle,
            header.bannerContainer, AnalyticsEvent.imp_banner_cal_top, AnalyticsEvent.action_banner_tap_cal_top)
        renderBanner("calendar_middle_banner", header.firstBanner, header.firstBannerContainer, header.firstTitle,
            header.rootLayout, AnalyticsEvent.imp_banner_cal_middle, AnalyticsEvent.action_banner_tap_cal_middle)
    }

    private fun calendarParams() = mapOf("calendar_id" to item.calendar_id, "calendar_type" to item.calendar_type)

    private fun toggleFavorite() {
        // The add event is logged only for a tap on an item that is not yet favorited. Removals
        // are not tracked.
        if (!model.isCalendarFavorited(item)) {
            AnalyticsTracker().track(AnalyticsEvent.action_calendar_item_tap_add, calendarParams())
        }
        model.toggleCalendarFavorite(item)
    }

    /** The notification button is offered only for a favorited item. */
    private fun renderFavorite() {
        val favorited = model.isCalendarFavorited(item)
        header.thirdBannerContainer.setBackgroundResource(if (favorited) R.drawable.rectangle_corner20_yellow else R.drawable.rectangle_corner20_white)
        header.fourthTitle.setText(if (favorited) R.string.game_detail_delete_favorite else R.string.game_detail_add_favorite)
        header.fourthIcon.setColorFilter(resources.getColor(if (favorited) R.color.yellow else R.color.white60))
        header.fifthIcon.visibility = if (favorited) View.VISIBLE else View.GONE
    }

    /**
     * A banner of the type for this item (one at random when several match) shows as its image or,
     * without one, as a labelled button; taps are logged and open its url. An ad unit of the same
     * type goes into adContainer.
     */
    private fun renderBanner(type: String, image: BannerImageView, button: View, title: TextView, adContainer: ViewGroup,
                             impEvent: AnalyticsEvent, tapEvent: AnalyticsEvent) {
        // Both views are hidden first, so at most one is visible after a banner is chosen.
        image.visibility = View.GONE
        button.visibility = View.GONE
        // shuffled().firstOrNull() picks one match at random, or none when nothing matches.
        LocalBanner.fetch(type, item).shuffled().firstOrNull()?.let { banner ->
            val params = mapOf("calendar_id" to item.calendar_id, "banner_name" to banner.name, "banner_id" to banner.id)
            AnalyticsTracker().track(impEvent, mapOf("item" to banner))
            // Each impression is reported both to the analytics tracker and over HTTP with the
            // calendar and banner ids.
            HttpEventReporter().trackBannerEvent(impEvent, params)
            // A blank imagePath selects the text button; otherwise the image is shown.
            val target = if (banner.imagePath.isBlank()) button else image
            target.visibility = View.VISIBLE
            if (banner.imagePath.isBlank()) title.text = banner.buttonLabel else image.setImageURI(banner.imagePath)
            // Taps are wired only when the banner has a URL.
            if (banner.url.isNotBlank()) target.clicks().subscribe {
                AnalyticsTracker().track(tapEvent, mapOf("item" to banner))
                HttpEventReporter().trackBannerEvent(tapEvent, params)
                UrlOpener.open(requireContext(), banner.url)
            }
        }
        // Each call adds a new AdView. renderHeader runs once per onCreateView.
        LocalAdUnit.fetch(type, item).shuffled().firstOrNull()?.let { unit ->
            val adView = AdView(requireContext())
            adView.setAdSize(AdSize.BANNER)
            adView.adUnitId = unit.unitId
            adContainer.addView(adView)
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
