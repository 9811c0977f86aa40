/*
 * Lists game places that match a search keyword, page by page, and opens a calendar item screen
 * for the place that is tapped. onCreateView reads the keyword, creates the adapter and registers
 * an endless-scroll listener whose callback goes through fetch. onActivityCreated triggers the
 * first request. fetch uses the page and loading fields to decide whether to call
 * searchGamePlaces, and after each response it adds the results to places and gives the adapter
 * the full accumulated list.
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
import calendar.GamePlaceSearchAdapter
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.GamePlace
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.search.SearchByDateActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.SearchService

class PlaceSearchResultFragment : BaseFragment() {

    lateinit var binding: RecyclerBinding
    lateinit var adapter: GamePlaceSearchAdapter
    var keyword = ""
    /**
     * Holds every page received so far. setItems is only ever given this whole list, never just
     * the latest page.
     */
    val places: MutableList<GamePlace> = mutableListOf()
    /**
     * Starts at 1 and goes up by one per successful response, until a short page sets it to
     * endPage.
     */
    var page = 1
    /**
     * Guards against overlapping requests when the scroll listener fires again before the previous
     * response arrives.
     */
    var loading = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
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
            adapter = GamePlaceSearchAdapter(it)
        }
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Each onNextPage callback only calls fetch, so whether a request actually happens depends
        // on fetch's guards.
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
        AnalyticsTracker().track(AnalyticsEvent.screen_search_result_list_place)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun fetch() {
        // Example: pages 1 and 2 return 30 places each, and page 3 returns 5. page then becomes
        // -1, and later scrolls return here.
        if(loading || page == endPage)
            return
        loading = true
        RetrofitFactory.instance()
                .create(SearchService::class.java)
                .searchGamePlaces(page, keyword)
                .with(this)
                .on({
                    page++
                    // a page shorter than 30 results is the last one
                    if(it.size < 30)
                        // Exactly 30 results on the final page does not end paging. The next,
                        // shorter response does.
                        page = endPage
                    places.addAll(it)
                    adapter.setItems(places)
                    // A failed request only resets loading, through the second callback, so the
                    // same page is requested again next time.
                    loading = false
                }, { loading = false })
    }

    private fun openGame(place: GamePlace) {
        val intent = Intent(activity, CalendarItemActivity::class.java)
        // The tapped place is wrapped in a CalendarItem and passed under the "CALENDAR_ITEM"
        // extra.
        intent.putExtra("CALENDAR_ITEM", CalendarItem(place))
        startActivity(intent)
    }

    private fun goBack(nothing: Unit) {
        fragmentManager?.popBackStack()
    }

    companion object {
        var keywordKey = "keyword"
            private set
        /**
         * -1 marks that no more pages remain. Because the setter is private, only this class can
         * change it.
         */
        var endPage = -1
            private set

        fun newInstance(keyword: String): PlaceSearchResultFragment {
            val fragment = PlaceSearchResultFragment()
            val bundle = Bundle()
            bundle.putString(keywordKey, keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

}
