/*
 * Runs a paged keyword search for games and shows the growing result list in a
 * CalendarGameAdapter. The first page loads when the activity is created, and further pages load
 * when the endless scroll listener calls onNextPage. The fetching flag blocks overlapping
 * requests, and page is set to the -1 sentinel once a page returns fewer than 30 games, which
 * stops all later loads.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding
import app.ui2.EndlessScrollListener
import calendar.CalendarGameAdapter
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.CalendarGame
import com.taltebex.feature.game.GameActivity
import com.taltebex.feature.search.SearchByDateActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.SearchService

class SearchResultFragment : BaseFragment() {

    lateinit var binding: RecyclerBinding
    lateinit var adapter: CalendarGameAdapter

    var keyword: String = ""
    /**
     * Set while a request is in flight, so that repeated scroll callbacks do not start a second
     * request for the same page.
     */
    var fetching: Boolean = false
    var page: Int = 1

    var games = mutableListOf<CalendarGame>()

    companion object {
        // Sentinel page value meaning no more pages; page starts at 1 and only grows, so it can
        // only equal -1 after a short page.
        private var pageIndex = -1
        // Key under which newInstance stores the keyword and onCreateView reads it back.
        var keywordArgKey = "keyword"
            private set
        fun newInstance(
            keyword: String
        ): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            args.putString(keywordArgKey, keyword)
            fragment.arguments = args
            return fragment
        }
    }

    fun fetch() {
        if (fetching) {
            return
        }
        if (page == pageIndex) {
            return
        }
        fetching = true
        RetrofitFactory.instance()
            .create(SearchService::class.java)
            .searchGames(
                page = page,
                keyword = keyword
            )
            .with(this)
            .on({ games ->
                // a short page means there is nothing more to load
                if (games.size < 30) {
                    page = pageIndex
                } else {
                    // For example, page 1 returns 30 games, so page becomes 2; page 2 returns 12
                    // games, so page becomes -1 and later calls return at the guard above.
                    page += 1
                }
                // The whole accumulated list is handed to the adapter each time, not just the new
                // page.
                this.games.addAll(games)
                adapter.setGames(this.games)
                fetching = false

            }, {
                // On failure, page is left unchanged, so the next scroll callback retries the same
                // page.
                fetching = false
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fetch()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying request code 20001 refresh the adapter; all other results are
        // ignored here.
        if (requestCode == 20001) {
            adapter.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_search_result,
                null, false
            )

        binding.toolbar?.let {
            it.secondImage.clicks().subscribe { fragmentManager?.popBackStack() }
        }
        arguments?.let {
            // A missing or null keyword argument falls back to an empty keyword.
            keyword = it.getString(keywordArgKey) ?: ""
        }

        activity?.also {
            // The adapter must exist before it is attached to the RecyclerView and passed to the
            // scroll listener below.
            adapter = CalendarGameAdapter(it)
        }

        val linearLayoutManager = LinearLayoutManager(activity)

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object :
            EndlessScrollListener(
                adapter,
                linearLayoutManager
            ) {
            override fun onNextPage() {
                fetch()
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
