/*
 * Shows sports that match a search keyword in a paged list, and opens a calendar item screen for
 * the sport that is tapped. onCreateView reads the keyword, builds the adapter and hooks an
 * endless-scroll listener to fetch. onActivityCreated requests page 1. fetch and the listener
 * share the page and loading fields; each response is appended to sports, and the whole list is
 * handed to the adapter.
 */
package app.fragments

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding
import app.ui2.EndlessScrollListener
import calendar.SportAdapter
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.Sport
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.search.SearchByDateActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.SearchService

class SportSearchResultFragment : BaseFragment() {

    lateinit var binding: RecyclerBinding
    lateinit var adapter: SportAdapter
    var keyword = ""
    /**
     * Grows by one page per response. The adapter is always given this complete list.
     */
    val sports: MutableList<Sport> = mutableListOf()
    /**
     * Counts up from 1 per successful response, until a page with fewer than 30 results sets it to
     * endPage.
     */
    var page = 1
    /**
     * Set before the request and cleared in both callbacks, so at most one request from this
     * fragment runs at a time.
     */
    var loading = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called after onCreateView has set adapter and keyword, so the first request uses the
        // parsed keyword.
        fetch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_search_result, null, false)
        binding.toolbar?.let {
            it.secondImage
                    .clicks()
                    .subscribe { unit -> goBack(unit) }
        }
        arguments?.let {
            keyword = it.getString(SearchResultFragment.keywordArgKey) ?: ""
        }

        context?.let {
            adapter = SportAdapter(it)
        }
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // onNextPage delegates to fetch, which skips the call while loading is set or after the
        // last page.
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(adapter, layoutManager) {
            override fun onNextPage() {
                fetch()
            }
        })

        // This adapter exposes its tap stream as clicks; each emitted sport opens its calendar
        // item.
        adapter.clicks
                .with(this)
                .subscribe {
                    openGame(it)
                }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_search_result_list_sport)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun fetch() {
        // Example: page 1 returns 30 sports, so page becomes 2. Page 2 returns 0, so page becomes
        // endPage (-1), and every later call stops here.
        if(loading || page == endPage)
            return
        loading = true
        RetrofitFactory.instance()
                .create(SearchService::class.java)
                .searchSports(page, keyword)
                .with(this)
                .on({
                    page++
                    // a page shorter than 30 results is the last one
                    if(it.size < 30)
                        page = endPage
                    sports.addAll(it)
                    adapter.setItems(sports)
                    // If the request fails, the second callback resets loading without advancing
                    // page, so the next scroll retries that page.
                    loading = false
                }, { loading = false })
    }

    private fun openGame(sport: Sport) {
        val intent = Intent(activity, CalendarItemActivity::class.java)
        intent.putExtra("CALENDAR_ITEM", CalendarItem(sport))
        startActivity(intent)
    }

    private fun goBack(nothing: Unit) {
        // The emitted value is unused. Without an attached fragment manager this call does
        // nothing.
        fragmentManager?.popBackStack()
    }

    companion object {
        var keywordKey = "keyword"
            private set
        /**
         * The page value that means no more results. Starting from 1 and counting up never reaches
         * it.
         */
        var endPage = -1
            private set

        fun newInstance(keyword: String): SportSearchResultFragment {
            val fragment = SportSearchResultFragment()
            val bundle = Bundle()
            bundle.putString(keywordKey, keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

}
