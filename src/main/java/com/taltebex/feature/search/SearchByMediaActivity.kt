/*
 * Shows a paged list of calendar games from a media search, filtered by the sports from a shared
 * view model and by a start date and optional end date picked in dialogs. Every filter change goes
 * through reload, which resets paging and bumps a generation counter, then fetch, which requests
 * one page and appends it to items. The endless scroll listener and onResume also call fetch. A
 * second scroll listener keeps the date header in step with the first visible row.
 */
package com.taltebex.feature.search

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.addcollection.SelectCollectionViewModel
import app.databinding.CalendarBaseBinding
import app.fragments.SelectSportsFragment
import app.ui2.EndlessScrollListener
import calendar.CalendarGameAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarGame
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.Sport
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.SearchService
import util.DateFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import java.util.Calendar

class SearchByMediaActivity : BaseActivity() {

    companion object {
        /**
         * Sentinel page number: fetch sets page to it once a short page arrives, and then stops
         * requesting. It lives in the companion object, so every instance shares one value.
         */
        var lastPage = -1
    }

    lateinit var binding: CalendarBaseBinding
    lateinit var model: SelectCollectionViewModel
    private lateinit var listAdapter: CalendarGameAdapter
    /**
     * True while a request is pending; fetch returns early while it is set, so scroll events can't
     * start overlapping requests.
     */
    var loading = false
    /**
     * Incremented by reload. fetch captures it before each request and drops any response whose
     * captured value no longer matches, so pages from an older filter are never appended.
     */
    private var requestGeneration = 0
    /**
     * Next page to request, starting at 1; it becomes lastPage when results run out.
     */
    var page = 1
    private var searchType = ""
    var screenTitle = ""
    var items = mutableListOf<CalendarGame>()

    /**
     * Defaults to midnight today; endDate stays null, meaning no upper bound, until one is picked.
     */
    private var startDate = DateTime().withTimeAtStartOfDay()
    private var endDate: DateTime? = null
    private var sports: List<Sport> = emptyList()


    private fun onSportsLoaded(items: List<CalendarItem>) {
        // Throws if any item has a null sport, so every emitted item must carry one. Their ids go
        // into each request, and reload restarts from page 1 with them.
        sports = items.map { it.sport!! }
        reload()
    }

    private fun openFilter(unit: Unit) {
        val f = supportFragmentManager.beginTransaction()
        f.replace(R.id.filterContainer, SelectSportsFragment.newInstance())
        // Added to the back stack so back removes the filter fragment instead of closing the
        // activity.
        f.addToBackStack(null)
        f.commit()
    }


    /**
     * 開始日　押した
     */
    private fun showStartDatePicker(unit: Unit) {
        // The dialog always opens on today's date, not on the current startDate.
        val c = Calendar.getInstance()
        DatePickerDialog(
                this,
                R.style.DialogStyle,
                { view, year, month, dayOfMonth ->
                    onStartDateSet(view, year, month, dayOfMonth)
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * 開始日　選択した
     */
    private fun onStartDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are 0-based while Joda's are 1-based: picking March gives month 2,
        // which is stored as month 3 at 00:00.
        startDate = DateTime(year, month + 1, dayOfMonth, 0, 0)
        updateDateLabels()
        reload()

    }


    /**
     * 終了日　押した
     */
    private fun showEndDatePicker(unit: Unit) {
        val c = Calendar.getInstance()
        DatePickerDialog(
                this,
                R.style.DialogStyle,
                { view, year, month, dayOfMonth ->
                    onEndDateSet(view, year, month, dayOfMonth)
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * 終了日選択した
     */
    private fun onEndDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // 23:59 makes the chosen end day count in full; for example, the 15th becomes the 15th at
        // 23:59.
        endDate = DateTime(year, month + 1, dayOfMonth, 23, 59)
        updateDateLabels()
        reload()
    }

    /**
     * 日付のラベルの再更新
     */
    fun updateDateLabels() {
        binding.startDateText.text = DateFormatter.formatDate(startDate)
        // A null endDate leaves the label empty.
        binding.endDateText.text = endDate?.let { DateFormatter.formatDate(it) }
    }


    /**
     * 表示中の先頭項目の月日、曜日の更新
     * @param firstDate
     */
    fun updateDateHeader(firstDate: DateTime?) {
        // A null date means no row is visible, so the header is hidden and the no-match message is
        // shown instead.
        if (firstDate == null) {
            binding.dateContainer.visibility = View.GONE
            binding.noMatchText.visibility = View.VISIBLE
        } else {
            binding.dateContainer.visibility = View.VISIBLE
            binding.noMatchText.visibility = View.INVISIBLE
        }

        // These texts are still assigned when firstDate is null, but their container is gone.
        binding.dateText.text = firstDate?.let { DateFormatter.format(it, "MM/dd") }
        binding.weekDayText.text = String.format("[%s]", firstDate?.let { DateFormatter.formatWeekday(it) })
        // Sunday is red and Saturday blue; all other days, and a null date, fall to white.
        when (firstDate?.dayOfWeek()?.get()) {
            DateTimeConstants.SUNDAY -> {
                binding.dateText.setTextColor(resources.getColor(R.color.red))
                binding.weekDayText.setTextColor(resources.getColor(R.color.red))
            }
            DateTimeConstants.SATURDAY -> {
                binding.dateText.setTextColor(resources.getColor(R.color.blue))
                binding.weekDayText.setTextColor(resources.getColor(R.color.blue))
            }
            else -> {
                binding.dateText.setTextColor(resources.getColor(R.color.white))
                binding.weekDayText.setTextColor(resources.getColor(R.color.white))
            }
        }
    }


    /**
     * ページを増やして、再度検索する
     */
    fun fetch() {
        // Skips while a request is in flight and after the last page.
        if (loading) {
            return
        }
        if (page == lastPage) {
            return
        }
        loading = true
        // Captured so the callbacks below can tell whether reload ran in the meantime.
        val generation = requestGeneration
        val client = RetrofitFactory.instance().create(SearchService::class.java)
        client.searchByMedia(
                page = page,
                sportIds = sports.map { it.id },
                startDate = DateFormatter.formatForQuery(startDate),
                endDate = endDate?.let { DateFormatter.formatForQuery(it) },
                searchType = searchType)
                .with(this).on({ items ->
                    if (generation != requestGeneration) return@on
                    // A page of fewer than 30 results counts as the last. If page 2 returns 12
                    // items, page becomes lastPage (-1) and further fetch calls return until
                    // reload sets it back to 1. A full page of 30 advances page to 3.
                    if (items.size < 30) {
                        page = lastPage
                    } else {
                        page++
                    }
                    // The lambda parameter shadows the items field, hence the qualified name. The
                    // field holds every page loaded since the last reload, and the whole list is
                    // handed to the adapter.
                    this@SearchByMediaActivity.items.addAll(items)
                    listAdapter.setGames(this@SearchByMediaActivity.items)
                    // loading is cleared on success here; on error it is cleared only for a
                    // current-generation request. A failed page keeps its page number, so the next
                    // fetch asks for it again.
                    loading = false
                }, { error ->
                    if (generation == requestGeneration) loading = false
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Redraws all rows when the result for request code 20001 comes back.
        if (requestCode == 20001) {
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_search_by_media, null, false)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Missing extras become empty strings; searchType is passed unchanged with every request.
        searchType = intent.getStringExtra("search_type") ?: ""
        screenTitle = intent.getStringExtra("title") ?: ""

        binding.toolbar?.let { toolbarBinding ->
            toolbarBinding.subtitle.text = screenTitle
            RxView.clicks(toolbarBinding.secondImage).map { Unit }.subscribe(::onCloseClicked)
        }

        model = ViewModelProvider(this).get(SelectCollectionViewModel::class.java)
        // Each emission of filtered sports replaces the sport filter and restarts the search.
        model.filteredSubject.subscribe(::onSportsLoaded)

        RxView.clicks(binding.filterButton).map { Unit }.subscribe(::openFilter)
        RxView.clicks(binding.startDateText).map { Unit }.subscribe(::showStartDatePicker)
        RxView.clicks(binding.endDateText).map { Unit }.subscribe(::showEndDatePicker)

        listAdapter = CalendarGameAdapter(this)
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        // Asks for the next page through fetch, whose own checks decide whether a request is
        // actually sent.
        binding.listView.addOnScrollListener(object : EndlessScrollListener(listAdapter, layoutManager) {
            override fun onNextPage() {
                fetch()
            }
        })
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Returns RecyclerView.NO_POSITION when nothing is visible; that value goes to the
                // adapter's getItem unchanged, and the header uses the item's second component.
                val firstVisibleListItem = layoutManager.findFirstVisibleItemPosition()
                val firstItem = listAdapter.getItem(firstVisibleListItem)
                updateDateHeader(firstItem?.second)
            }
        })
        // The same layoutManager instance that both listeners read is installed here.
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = listAdapter
        listAdapter.detachSubject.subscribe(::onGameClicked)
        updateDateLabels()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The first time, it loads page 1 with whatever filters are set by
        // then. Later resumes request the next page unless the last page was reached or a request
        // is pending.
        fetch()
    }


    /**
     * 再検索する
     */
    fun reload() {
        // Resets paging and starts a new list rather than clearing the old one; the generation
        // bump makes late responses from the previous search get ignored.
        page = 1
        items = mutableListOf()
        requestGeneration++
        loading = false
        // loading is forced false just before, so a request still pending from the previous search
        // cannot block this fetch.
        fetch()
    }

    private fun onGameClicked(item: CalendarGame) {

    }

    private fun onCloseClicked(any: Unit?) {
        // Closes the screen when the toolbar's second image is clicked.
        finish()
    }
}
