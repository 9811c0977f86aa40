/*
 * Shows a paged two-column grid of calendar items for the item id passed in the launching intent.
 * onCreate binds the layout, sets up the toolbar and footer, and starts fetch. Each fetch asks the
 * feature-calendar service for one page. The first response also builds the grid: an optional
 * free-text header, the merge adapter, and a scroll listener that calls fetch again. Later pages
 * only append to the shared items list. The loading and page fields together gate fetch, so one
 * request runs at a time and none is sent after the last page.
 */
package com.taltebex.feature.feature_calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.addcollection.FavoriteViewModel
import app.databinding.ActivityFeatureCalendarBinding
import app.databinding.TextBaseBinding
import app.ui2.MaintenanceDialogFragment
import app.ui2.SpacingItemDecoration
import calendar.CalendarItemAdapter
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarItem
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.response.APIError
import com.taltebex.net.service.FeatureCalendarService
import com.taltebex.net.with
import com.taltebex.widget.FooterTabView
import logging.Logger
import adapter.MergeAdapter
import prefs.AppVersionProvider

class FeatureCalendarActivity : BaseActivity() {

    /**
     * Falls back to 0 when the intent lacks the extra; createIntent writes it under the same key.
     */
    private val itemId: Int by lazy {
        intent.getIntExtra("EXTRA_ITEM_ID", 0)
    }
    private lateinit var binding: ActivityFeatureCalendarBinding

    private val model: FavoriteViewModel by lazy {
        ViewModelProviders.of(this).get(FavoriteViewModel::class.java)
    }
    private val mergeAdapter = MergeAdapter()
    private lateinit var adapter: CalendarItemAdapter
    private val items = mutableListOf<CalendarItem>()
    /**
     * Holds the next page number to request; -1 marks that the last page has arrived, and fetch
     * then returns at once.
     */
    private var page = 1
    /**
     * True while a request is in flight, so scroll callbacks arriving meanwhile do not start a
     * second request for the same page.
     */
    private var loading = false

    fun fetch() {
        if (loading || page == -1) {
            return
        }
        loading = true
        RetrofitFactory.instance().create(FeatureCalendarService::class.java).featureCalendarListType(
            itemId,
            page
        ).with(this).on({ featureCalendar ->
            this.loading = false
            // Only the first response builds the list, so the header, decoration and scroll
            // listener are added once; the later adapter.setItems call relies on adapter being
            // assigned in this branch.
            if (this.page == 1) {
                binding.toolbar.subtitle.text = featureCalendar.title

                val layoutManager = GridLayoutManager(this, 2)

                // When free_text is present, the header becomes position 0 of the merge adapter
                // and the span lookup makes it full width; without it no lookup is set, and every
                // cell takes one of the two spans.
                featureCalendar.free_text?.let {
                    val view = DataBindingUtil.inflate<TextBaseBinding>(
                        layoutInflater,
                        R.layout.view_feature_calendar_header,
                        null,
                        false
                    )
                    mergeAdapter.addView(view.root)

                    layoutManager.setSpanSizeLookup(FeatureCalendarSpanSizeLookup())
                    view.textView.text = it
                }

                adapter = CalendarItemAdapter(this, model)
                mergeAdapter.addAdapter(adapter)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = mergeAdapter
                binding.recyclerView.addItemDecoration(SpacingItemDecoration(16, 0, 16, 0))
                binding.recyclerView.addOnScrollListener(
                    FeatureCalendarEndlessScrollListener(
                        layoutManager,
                        this,
                        mergeAdapter
                    )
                )
            }
            // A short page means there is nothing more to load
            if (featureCalendar.feature_calendars.size < 30) {
                // For example, a 30-item response moves page from 1 to 2, while a 12-item response
                // sets -1 and ends paging.
                this.page = -1
            } else {
                page++
            }
            // Items accumulates every page received, and the whole list is handed to the adapter
            // each time before the merge adapter is refreshed.
            items.addAll(featureCalendar.feature_calendars)

            adapter.setItems(items)
            mergeAdapter.notifyDataSetChanged()
        }, {
            // Page is left unchanged on failure, so clearing loading lets a later scroll retry the
            // same page.
            this.loading = false
            Logger.error(it.message)
            if (it is APIError) {
                // Only maintenance mode shows a dialog with the server's message; other errors are
                // just logged.
                if (it.errorCode() == APIError.ErrorCode.MAINTAINANCE_MODE) {
                    MaintenanceDialogFragment.newInstance(it.error_message)
                        .show(fragmentManager, "maintanance")
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityFeatureCalendarBinding>(
            this,
            R.layout.activity_feature_calendar
        )
        this.binding = binding
        val menuItem = binding.navigationView.menu.findItem(R.id.menu_myid)

        // Shows 0 when no user id is stored.
        menuItem.title = "My ID:" + (AppVersionProvider(this).userId ?: 0)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        binding.toolbar.secondImage.setOnClickListener(this::onCloseClicked)
        binding.footerTab.selectTab(FooterTabView.Tab.FEATURE)
        fetch()
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    companion object {
        /**
         * Builds the only intent shape this activity reads: the id under the key that itemId looks
         * up.
         */
        fun createIntent(context: Context, featureCalendarId: Int): Intent {
            val intent = Intent(context, FeatureCalendarActivity::class.java)
            intent.putExtra("EXTRA_ITEM_ID", featureCalendarId)
            return intent
        }
    }
}
