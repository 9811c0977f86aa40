/*
 * Shows a paged list of leagues that match a search keyword, and opens a calendar item screen for
 * the league that is tapped. onCreateView reads the keyword, builds the adapter and attaches an
 * endless-scroll listener that calls fetch. onActivityCreated then requests the first page. fetch
 * shares the page and loading fields with that listener, appends each response to leagues and
 * passes the whole list to the adapter.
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
import calendar.LeagueSearchAdapter
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.League
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.search.SearchByDateActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.SearchService

class LeagueSearchResultFragment : BaseFragment() {

    lateinit var binding: RecyclerBinding
    lateinit var adapter: LeagueSearchAdapter
    var keyword = ""
    val leagues: MutableList<League> = mutableListOf()
    /**
     * The next page to request, starting at 1. Once the last page has arrived it is set to
     * endPage, which blocks any further request.
     */
    var page = 1
    /**
     * Stays true while a request is in flight, so scroll callbacks that arrive meanwhile do not
     * request the same page twice.
     */
    var loading = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so adapter and keyword are already set when the first page
        // is requested.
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
            adapter = LeagueSearchAdapter(it)
        }
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(adapter, layoutManager) {
            override fun onNextPage() {
                fetch()
            }
        })

        adapter.clickSubject
                .with(this)
                .subscribe {
                    openGame(it)
                }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_search_result_list_league)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun fetch() {
        // Example: page 1 returns 30 leagues, so page becomes 2. Page 2 returns 12, so page
        // becomes endPage (-1), and every later call returns here without making a request.
        if(loading || page == endPage)
            return
        loading = true
        RetrofitFactory.instance()
                .create(SearchService::class.java)
                .searchLeagues(page, keyword)
                .with(this)
                .on({
                    page++
                    // a page shorter than 30 results is the last one
                    if(it.size < 30)
                        page = endPage
                    // With exactly 60 results, page 3 comes back empty, and only then is the end
                    // marked.
                    leagues.addAll(it)
                    adapter.setItems(leagues)
                    // If the request fails, the error callback also clears loading but leaves page
                    // unchanged, so the next call retries the same page.
                    loading = false
                }, { loading = false })
    }

    private fun openGame(league: League) {
        val intent = Intent(activity, CalendarItemActivity::class.java)
        intent.putExtra("CALENDAR_ITEM", CalendarItem(league))
        startActivity(intent)
    }

    private fun goBack(nothing: Unit) {
        // The click value is ignored. With no fragment manager attached, nothing happens.
        fragmentManager?.popBackStack()
    }

    companion object {
        var keywordKey = "keyword"
            private set
        /**
         * A sentinel page number meaning there are no more pages. Counting up from 1 never reaches
         * -1.
         */
        var endPage = -1
            private set

        fun newInstance(keyword: String): LeagueSearchResultFragment {
            val fragment = LeagueSearchResultFragment()
            val bundle = Bundle()
            bundle.putString(keywordKey, keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

}
