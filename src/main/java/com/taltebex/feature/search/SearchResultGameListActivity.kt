/*
 * Sets up a list of calendar games with an endless scroll listener, a close button in the toolbar
 * and a screen-view analytics event on each resume. Paging state follows the media search screen:
 * fetch returns while loading or once page equals lastPage, and otherwise marks loading.
 */
package com.taltebex.feature.search

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.BaseFooterBinding
import app.ui2.EndlessScrollListener
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import calendar.CalendarGameAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarGame
import com.taltebex.entity.Game

class SearchResultGameListActivity : BaseActivity() {
    lateinit var binding: BaseFooterBinding
    /**
     * Starts at 0. lastPage (-1) is private to this class but shared by all its instances.
     */
    private var page = 0
    companion object {
        private var lastPage = -1
    }

    private var loading = false
    private lateinit var listAdapter: CalendarGameAdapter
    private var hasMore: Boolean = true
    private var items = mutableListOf<Game>()

    fun fetch() {
        if (loading) {
            return
        }
        if (page == lastPage) {
            return
        }
        // Once set, later calls return at the first check for as long as it stays true.
        loading = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Redraws all rows when the result for request code 20001 arrives.
        if (requestCode == 20001) {
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_game_list, null, false)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))

        // Shows the up arrow in the action bar alongside the close image.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar?.let { it ->
            RxView.clicks(it.secondImage).map { Unit }.subscribe(::onCloseClicked)
        }

        listAdapter = CalendarGameAdapter(this)
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        // Scrolling toward the end calls fetch, subject to its guards.
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(listAdapter, layoutManager) {
            override fun onNextPage() {
                fetch()
            }
        })
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = listAdapter
        listAdapter.detachSubject.subscribe(::onGameClicked)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the screen counts as another view.
        AnalyticsTracker().track(AnalyticsEvent.screen_search_result_list_game)
        fetch()
    }

    private fun onGameClicked(item: CalendarGame) {

    }

    private fun onCloseClicked(any: Unit?) {
        // Closes the screen when the toolbar's second image is clicked.
        finish()
    }
}
