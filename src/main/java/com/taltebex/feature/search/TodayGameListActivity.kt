/*
 * Shows an endlessly scrolling, paged list of today's games loaded from GameService.todayGames,
 * with a header that follows the date of the topmost visible row. Both onResume and the
 * EndlessScrollListener call fetch. fetch uses loading and page as guards, appends each response
 * to items and gives the whole list to the adapter. A second scroll listener reads the first
 * visible item and passes its date to updateDateHeader, which also colours the header for Saturday
 * and Sunday.
 */
package com.taltebex.feature.search

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarGame
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.GameService
import calendar.CalendarGameAdapter
import org.joda.time.DateTime
import app.ui2.EndlessScrollListener
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.databinding.BaseFooterBinding
import util.dayOfWeekName
import util.format

class TodayGameListActivity : BaseActivity() {
    lateinit var binding: BaseFooterBinding
    /**
     * Stays true while a request is in flight so fetch will not start another; both the success
     * and error callbacks clear it, otherwise paging would stop for good.
     */
    var loading: Boolean = false
    private lateinit var listAdapter: CalendarGameAdapter
    /**
     * Next page to request, starting at 1; once a short page arrives it becomes lastPage, which
     * ends paging.
     */
    var page: Int = 1

    /**
     * Collects every page received so far; the adapter is always given this whole list, not only
     * the newest page.
     */
    val items = ArrayList<CalendarGame>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind Layout
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_game_list, null, false)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar?.apply {
            subtitle.setText(R.string.search_by_today_games)
            secondImage.clicks().subscribe { finish() }
        }

        // Create ListView Adapter
        listAdapter = CalendarGameAdapter(this)

        // Integrate LayoutManager
        val layoutManager = LinearLayoutManager(this)

        binding.recyclerView.apply {
            // Re-map load more event
            addOnScrollListener(object : EndlessScrollListener(listAdapter, layoutManager) {
                override fun onNextPage() {
                    fetch()
                }
            })

            // Update the date header from the first visible item
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val position = layoutManager.findFirstVisibleItemPosition()
                    // The second component of the adapter's item is used as the date; when getItem
                    // yields null the header gets a null date.
                    updateDateHeader(listAdapter.getItem(position)?.second)
                }
            })

            // The same layout manager instance is queried by both listeners, so the positions they
            // read match what the list shows.
            this.layoutManager = layoutManager

            adapter = listAdapter
        }

        // 경기 선택시
        listAdapter.detachSubject.subscribe { }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker().track(AnalyticsEvent.screen_today_games)

        // Runs on every resume, including the first one after onCreate; the guards in fetch stop a
        // second request while one is pending or after the last page.
        fetch()
    }

    fun fetch() {
        // Returns without a request while a load is running, or once page has been set to lastPage
        // (-1).
        if (loading || page == lastPage) return

        loading = true

        // Any response under 30 items counts as the final page: 30 games on page 1 move page to 2,
        // while 12 games set page to lastPage so later calls stop at the guard.
        RetrofitFactory.instance().create(GameService::class.java).todayGames(page)
            .with(this)
            .on({ response ->
                page = if (response.size < 3 * 10) lastPage else page + 1

                items.addAll(response)

                listAdapter.games = items

                // 완료되면 loading 해제
                loading = false
            }, { loading = false; ErrorHandler(it) })
    }

    /**
     * 날짜 헤더 업데이트
     */
    fun updateDateHeader(date: DateTime?) {
        binding.titleText.text = date?.format("MM/dd")
        String.format("[%s]", date?.dayOfWeekName()).let {
            binding.statusText.text = it
        }
        // Joda numbers ISO weekdays from Monday=1 to Sunday=7, so 7 turns the header red and 6
        // turns it blue; a null date falls through to white.
        when (date?.dayOfWeek()?.get()) {
            7 -> { // 일 Red
                binding.titleText.setTextColor(resources.getColor(R.color.red))
                binding.statusText.setTextColor(resources.getColor(R.color.red))
            }
            6 -> { // 토 Blue
                binding.titleText.setTextColor(resources.getColor(R.color.blue))
                binding.statusText.setTextColor(resources.getColor(R.color.blue))
            }
            else -> { // Normal
                binding.titleText.setTextColor(resources.getColor(R.color.white))
                binding.statusText.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            20001 -> {
                // Only request code 20001 redraws the list from the adapter's current data; other
                // results are ignored.
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    private object ErrorHandler : (Throwable) -> Unit {
        override operator fun invoke(error: Throwable) {
        }
    }

    companion object {
        /**
         * Sentinel that fetch compares with page; because it sits in the companion object, every
         * instance of this activity shares it.
         */
        var lastPage: Int = -1
    }
}
