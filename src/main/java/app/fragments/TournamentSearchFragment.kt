/*
 * Lists tournaments that match a search keyword, loading further pages as the list is scrolled,
 * and opens the calendar item screen when a tournament is tapped. The keyword comes from the
 * fragment arguments in onCreateView, the first page is requested in onActivityCreated, and the
 * EndlessScrollListener triggers each later request through fetch. Paging state is held in
 * loading, page and the tournaments list. Each successful page is appended to that list, and the
 * whole list is pushed to CalendarItemAdapter4. A screen event is sent to analytics every time the
 * fragment resumes.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding
import app.ui2.EndlessScrollListener
import calendar.CalendarItemAdapter4
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.Tournament
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.search.SearchByDateActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.SearchService

class TournamentSearchFragment : BaseFragment() {

    lateinit var binding: RecyclerBinding

    lateinit var adapter: CalendarItemAdapter4

    var loading = false

    var query = ""

    val tournaments = mutableListOf<Tournament>()

    var page = 1

    companion object {

        var keywordArgName = "keyword"

        /**
         * A page value that normal paging never reaches, used to mark that no more results remain.
         * Being in the companion object, it is shared by every instance.
         */
        var lastSelectedIndex = -1

        fun newInstance(query: String): TournamentSearchFragment {
            val fr = TournamentSearchFragment()
            val bundle = Bundle()
            bundle.putString(keywordArgName, query)
            fr.arguments = bundle
            return fr
        }
    }

    fun fetch() {
        // Prevents overlapping requests while one is pending, since scroll callbacks can fire
        // several times near the end of the list. It also stops all requests after the final page.
        if (!loading && page != lastSelectedIndex) {
            loading = true
            RetrofitFactory.instance().create(SearchService::class.java).searchTournaments(page, query)
                    .with(this)
                    .on({
                        // A short page means there is nothing more to load
                        if (it.size < 30) {
                            // After a short page, the guard in fetch stops further requests
                            // whenever this value equals lastSelectedIndex.
                            page = lastSelectedIndex
                        } else {
                            // With 30 items as a full page, a page 1 result of 30 tournaments
                            // advances to page 2, while a page 2 result of 5 marks the end
                            // instead.
                            page++
                        }
                        // The list only grows, so the adapter is given every tournament fetched
                        // since the fragment was created.
                        tournaments.addAll(it)
                        adapter.setItems(tournaments)
                        loading = false
                    }, {
                        // On failure only the flag is reset, so page keeps its value and the next
                        // scroll callback requests that page again.
                        loading = false
                    })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fetch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_search_result, null, false)
        binding.toolbar?.let {
            com.jakewharton.rxbinding2.view.RxView.clicks(it.secondImage).map(app.rx.mapping.NoopConsumer).subscribe {
                closeOnClick()
            }
        }
        arguments?.let {
            query = it.getString(SearchResultFragment.keywordArgKey) ?: ""
        }
        context?.let {
            adapter = CalendarItemAdapter4(it)
        }
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(adapter, layoutManager) {
            override fun onNextPage() {
                fetch()
            }

        })
        // Each tournament tapped in the adapter is forwarded to openGame.
        adapter.getClickSubject().with(this).subscribe {
            openGame(it)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the calendar item screen, so the same
        // screen event can be tracked more than once.
        AnalyticsTracker().track(AnalyticsEvent.screen_search_result_list_league)
    }

    private fun openGame(game: Tournament) {
        val intent = Intent(activity, CalendarItemActivity::class.java)
        // The calendar item screen receives the tournament as a calendar item.
        intent.putExtra("CALENDAR_ITEM", CalendarItem(game))
        startActivity(intent)
    }

    private fun closeOnClick() {
        fragmentManager?.popBackStack()
    }


}
