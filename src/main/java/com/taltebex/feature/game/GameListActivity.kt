/*
 * Lists Game items in a RecyclerView that asks for more as the user scrolls. onCreate builds the
 * views and adapter, and both the scroll listener's next-page hook and onResume call fetch, so
 * fetch can be called repeatedly; its guard on isLoading and page stops a second load or a load
 * past the last page.
 */
package com.taltebex.feature.game

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.GameAdapter
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.Game
import app.databinding.BaseFooterBinding
import app.ui2.EndlessScrollListener

class GameListActivity : BaseActivity() {
    companion object {
        // Page value marking that no further pages are available
        var PAGE_END: Int = -1
    }

    @get:JvmName("listUserId") @set:JvmName("listUserId") var userId: Int = 0

    var page = 0
    var following = true
    var items: List<Game> = ArrayList()

    var isLoading = false

    lateinit var binding: BaseFooterBinding
    private lateinit var listAdapter: GameAdapter

    fun fetch() {
        // Page -1 (PAGE_END) or a set isLoading flag returns early; page 0 with isLoading false
        // passes and sets the flag.
        if (isLoading || page == PAGE_END) return
        isLoading = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(this.layoutInflater, R.layout.activity_game_list, null, false)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        listAdapter = GameAdapter(this)
        val layoutManager = LinearLayoutManager(this)

        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(listAdapter, layoutManager) {
            override fun onNextPage() {
                fetch()
            }
        })
        // The scroll listener and the RecyclerView share this one layoutManager, so the listener
        // reads positions from the list on screen.
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = listAdapter
        listAdapter.clicks.subscribe { game ->
        }
    }

    override fun onResume() {
        super.onResume()
        fetch()
    }

}
