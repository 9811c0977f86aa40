/*
 * Shows a paged list of games near the device's position, with a header showing the date of the
 * first visible row. On create it checks fine-location permission through EasyPermissions. With
 * permission, it asks the fused location client for a current fix, or falls back to the location
 * manager's last GPS fix if that task fails, and then loads the first page. Scrolling to the end
 * requests further pages using the stored location, while the loading and page fields stop
 * overlapping or finished loads. Denial hides the list container and shows the other pane instead.
 */
package com.taltebex.feature.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.location.LocationManager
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
import util.dayOfWeekName
import util.format
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import androidx.core.content.ContextCompat

class LocationGameListActivity
        : BaseActivity(), EasyPermissions.PermissionCallbacks {

    // Written by both location callbacks, even when null, so onNextPage loads nothing until a real
    // location is known.
    private var lastLocation: Location? = null
    // Next page to request from the service, starting at 1; -1 marks that the last page has
    // arrived.
    private var page = 1
    // True while a request is in flight, so repeated scroll callbacks do not start a second load
    // of the same page.
    private var loading = false

    // Holds every page received so far; the adapter is handed the whole list after each page.
    private val games = mutableListOf<CalendarGame>()
    // Supplies the cancellation token for getCurrentLocation; cancelling it in onDestroy ends a
    // pending location request along with the activity.
    private val disposables = CancellationTokenSource()

    private lateinit var binding: BaseFooterBinding
    private lateinit var listAdapter: CalendarGameAdapter

    // Does nothing while a load is pending or after the last page. Example: page 1 returns 30
    // games, so page becomes 2. Page 2 then returns 12 games, so page becomes -1 and later calls
    // return at once.
    private fun loadGames(location: Location) {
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
                        page = -1
                    } else {
                        ++page
                    }

                    games.addAll(it)
                    listAdapter.setGames(games)
                    // The error callback also clears the flag, leaving page unchanged, so the next
                    // scroll retries the same page.
                    loading = false
                }, { loading = false })
    }

    // Request code 1 links the permission request below to the AfterPermissionGranted annotation.
    @SuppressLint("MissingPermission")
    @AfterPermissionGranted(1)
    private fun requestLocationPermission() {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        if (EasyPermissions.hasPermissions(this, *permissions)) {
            fetchLastLocation()
        } else {
            EasyPermissions.requestPermissions(
                    PermissionRequest
                            .Builder(this, 1, *permissions)
                            .setRationale(getString(R.string.request_location_rationable))
                            .setTheme(R.style.DialogStyle)
                            .build())
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        // Shows the location list pane before any location arrives; onPermissionsDenied reverses
        // these three visibilities.
        binding.rightList.visibility = View.GONE
        binding.leftList.visibility = View.VISIBLE
        binding.container.visibility = View.VISIBLE

        LocationServices.getFusedLocationProviderClient(this)
                .getCurrentLocation(100, disposables.token)
                .addOnSuccessListener { location ->
                    if (location != null) loadGames(location)
                    lastLocation = location
                }
                // Without Google Play services the device's own location manager gives the location.
                .addOnFailureListener {
                    // getLastKnownLocation can return null, and in that case no games are loaded.
                    lastLocation = getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    lastLocation?.let { loadGames(it) }
                }
    }

    // A null date leaves both texts null and picks white.
    private fun bindDate(date: org.joda.time.DateTime?) {
        binding.titleText.text = date?.format("MM/dd")
        binding.statusText.text = date?.let { String.format("[%s]", it.dayOfWeekName()) }
        // Joda numbers weekdays from Monday as 1 to Sunday as 7; a null date falls to the else
        // branch.
        val colors = when (date?.dayOfWeek()?.get()) {
            // Sunday
            7 -> R.color.red
            // Saturday
            6 -> R.color.blue
            else -> R.color.white
        }
        binding.titleText.setTextColor(ContextCompat.getColor(this, colors))
        binding.statusText.setTextColor(ContextCompat.getColor(this, colors))
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        binding.rightList.visibility = View.VISIBLE
        binding.leftList.visibility = View.GONE
        binding.container.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // For this request code the adapter redraws every row; other codes are ignored.
            20001 -> {
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_list)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.apply {
            subtitle.setText(R.string.search_by_place)
            secondImage.clicks().subscribe {
                finish()
            }
        }

        // Starts the permission check and location lookup before the adapter below is created.
        requestLocationPermission()

        listAdapter = CalendarGameAdapter(this)
        val manager = LinearLayoutManager(this)

        // When the end of the list is reached, loads the next page for the stored location, if
        // there is one.
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(listAdapter, manager) {
            override fun onNextPage() {
                lastLocation?.let {
                    loadGames(it)
                }
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                // The second value of the adapter item is the date; a null item clears the header
                // through bindDate.
                val date = listAdapter.getItem(firstVisibleItemPosition)?.second
                bindDate(date)
            }
        })

        binding.recyclerView.setLayoutManager(manager)
        binding.recyclerView.setAdapter(listAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the token so the location task does not report back after the activity is gone.
        disposables.cancel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result on together with this activity, which implements EasyPermissions.PermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        fetchLastLocation()
    }

    override fun onResume() {
        super.onResume()
        // Records the screen view on every resume, so returning to this screen counts again.
        AnalyticsTracker().track(AnalyticsEvent.screen_location_game_list)
    }

    companion object
}
