package com.taltebex.feature.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseFooterBinding
import app.ui2.EndlessScrollListener
import calendar.CalendarGameAdapter
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarGame
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.GameService
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import dates.dayLabel
import dates.format
import th.a_2
import th.b_2
import th.c_2
import y8.f_2

class LocationGameListActivity
        : BaseActivity(), b_2.a_2 {

    private var lastLocation: Location? = null
    private var page = 1
    private var loading = false

    private val games = mutableListOf<CalendarGame>()
    private val disposables = e9.b_2()

    private lateinit var binding: BaseFooterBinding
    private lateinit var listAdapter: CalendarGameAdapter

    private fun loadGames(location: Location) {
        // The loading flag keeps scroll callbacks from starting overlapping requests; page -1
        // means the last page has already arrived.
        if (loading || page == -1) {
            return
        }

        loading = true

        RetrofitFactory.instance()
                .create(GameService::class.java)
                .gamesForLocation(location.latitude, location.longitude, page)
                .with(this)
                .on({
                    // a page shorter than 30 games means there is nothing more to load
                    if (it.size < 30) {
                        // With 30 games the next request asks for page 2; with 12 games page
                        // becomes -1 and no further page is requested.
                        page = -1
                    } else {
                        ++page
                    }

                    games.addAll(it)
                    // The adapter always gets the whole accumulated list, not just the new page.
                    listAdapter.setGames(games)
                    loading = false
                }, {})
    }

    @SuppressLint("MissingPermission")
    @a_2(1)
    private fun requestLocationPermission() {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        // The request code 1 passed below matches the annotation on this method.
        if (b_2.a(this, *permissions)) {
            fetchLastLocation()
        } else {
            b_2.e(
                    c_2
                            .b_2(this, 1, *permissions)
                            .b(getString(R.string.request_location_rationable))
                            .c(R.style.DialogStyle)
                            .a())
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        binding.rightList.visibility = View.GONE
        binding.leftList.visibility = View.VISIBLE
        binding.container.visibility = View.VISIBLE

        f_2.a(this)
                .n(100, disposables.b())
                .f { location ->
                    loadGames(location)
                    // Scroll paging reads lastLocation, so no further pages load until the first
                    // location has come in.
                    lastLocation = location
                }
    }

    private fun bindDate(date: org.joda.time.b_2?) {
        binding.titleText.text = date?.format("MM/dd")
        binding.statusText.text = String.format("[%s]", date?.dayLabel())
        // A null date, such as when no game is visible, falls through to white.
        val colors = when (date?.N()?.a()) {
            // Sunday
            7 -> R.color.red
            // Saturday
            6 -> R.color.blue
            else -> R.color.white
        }
        binding.titleText.setTextColor(x.a_2.c(this, colors))
        binding.statusText.setTextColor(x.a_2.c(this, colors))
    }

    override fun a(requestCode: Int, perms: MutableList<String>) {
        // Reverses the pane visibility that fetchLastLocation sets.
        binding.rightList.visibility = View.VISIBLE
        binding.leftList.visibility = View.GONE
        binding.container.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            20001 -> {
                listAdapter.g()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_list)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.r(true)

        binding.toolbar.apply {
            subtitle.setText(R.string.search_by_place)
            leftMenuIcon.clicks().subscribe {
                finish()
            }
        }

        requestLocationPermission()

        listAdapter = CalendarGameAdapter(this)
        val manager = LinearLayoutManager(this)

        binding.recyclerView.m(object : EndlessScrollListener(listAdapter, manager) {
            override fun onNextPage() {
                // Does nothing while no location has been received.
                lastLocation?.let {
                    loadGames(it)
                }
            }
        })

        // Keeps the header date in step with the topmost visible game.
        binding.recyclerView.m(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val date = listAdapter.getItem(firstVisibleItemPosition)?.e()
                bindDate(date)
            }
        })

        binding.recyclerView.setLayoutManager(manager)
        binding.recyclerView.setAdapter(listAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.a()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result on together with this activity, which implements b_2.a_2.
        b_2.d(requestCode, permissions, grantResults, this)
    }

    override fun b(requestCode: Int, perms: MutableList<String>) {
        // Loads the location again and shows the list panes.
        fetchLastLocation()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_location_game_list)
    }

    companion object
}
