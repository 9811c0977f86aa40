/*
 * Builds one scrolling settings screen by stacking separately inflated header views and four
 * DisplaySettingAdapter sections into a single MergeAdapter, which becomes the RecyclerView's
 * adapter. onCreate sets up the toolbar and the list. onResume calls fetch, which goes on only
 * when no fetch is running and currentId differs from UNSET_VALUE, and then marks a fetch as
 * running.
 */
package com.taltebex.feature.setting

import adapter.DisplaySettingAdapter
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.Game
import app.databinding.RecyclerContainerBinding
import app.databinding.BasePlainBinding as ViewDisplaySettingHeaderBinding
import app.databinding.PlaceholderBinding as ViewDisplaySettingOtherHeaderBinding
import app.databinding.EmptyBinding2 as ViewDisplaySettingPlaceBinding
import app.databinding.PlainBaseBinding as ViewDisplaySettingSubHeaderBinding
import adapter.MergeAdapter

class DisplaySettingActivity : BaseActivity() {
  lateinit var binding: RecyclerContainerBinding
  /**
   * fetch compares this with UNSET_VALUE (-1). It starts at 0, not -1, so the first onResume
   * passes that guard.
   */
  private var currentId = 0
  private var firstResume = true
  /**
   * Once true, every later fetch call returns early. fetch itself only sets it and never clears
   * it.
   */
  private var fetching = false
  private var games: List<Game> = ArrayList()

  private lateinit var mergeAdapter: MergeAdapter
  private lateinit var sportsDisplaySettingAdapter: DisplaySettingAdapter
  private lateinit var liveDisplaySettingAdapter: DisplaySettingAdapter
  private lateinit var favoritesPlayersDisplaySettingAdapter: DisplaySettingAdapter
  private lateinit var otherDisplaySettingAdapter: DisplaySettingAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_display_setting, null, false)
    setContentView(binding.root)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // Header views and adapters are handed to mergeAdapter one after another, in the order the
    // sections are built below.
    mergeAdapter = MergeAdapter()
    val headerView = DataBindingUtil.inflate<ViewDisplaySettingHeaderBinding>(layoutInflater, R.layout.view_display_setting_header, null, false)
    mergeAdapter.addView(headerView.root)

    // The sub-header layout is inflated anew for each section because one View object can have
    // only one parent and cannot appear twice in the list.
    val sportsHeadderView = DataBindingUtil.inflate<ViewDisplaySettingSubHeaderBinding>(layoutInflater, R.layout.view_display_setting_sub_header, null, false)
    mergeAdapter.addView(sportsHeadderView.root)

    sportsDisplaySettingAdapter = DisplaySettingAdapter(this)
    mergeAdapter.addAdapter(sportsDisplaySettingAdapter)

    val liveHeaderView = DataBindingUtil.inflate<ViewDisplaySettingSubHeaderBinding>(layoutInflater, R.layout.view_display_setting_sub_header, null, false)
    mergeAdapter.addView(liveHeaderView.root)

    liveDisplaySettingAdapter = DisplaySettingAdapter(this)
    mergeAdapter.addAdapter(liveDisplaySettingAdapter)

    val otherHeaderView = DataBindingUtil.inflate<ViewDisplaySettingOtherHeaderBinding>(layoutInflater, R.layout.view_display_setting_other_header, null, false)
    mergeAdapter.addView(otherHeaderView.root)

    otherDisplaySettingAdapter = DisplaySettingAdapter(this)
    mergeAdapter.addAdapter(otherDisplaySettingAdapter)

    // This is the header layout inflated a second time, so it is a separate view from headerView.
    val footerView = DataBindingUtil.inflate<ViewDisplaySettingHeaderBinding>(layoutInflater, R.layout.view_display_setting_header, null, false)
    mergeAdapter.addView(footerView.root)

    // The favorites-players section is added after the footer view, not with the other setting
    // sections.
    favoritesPlayersDisplaySettingAdapter = DisplaySettingAdapter(this)
    mergeAdapter.addAdapter(favoritesPlayersDisplaySettingAdapter)

    val placeView = DataBindingUtil.inflate<ViewDisplaySettingPlaceBinding>(layoutInflater, R.layout.view_display_setting_place, null, false)
    mergeAdapter.addView(placeView.root)

    // The RecyclerView lays out nothing until a layout manager is attached, so both the adapter
    // and the manager must be set here.
    binding.recyclerView.adapter = mergeAdapter
    val linearLayoutManager = LinearLayoutManager(this)
    binding.recyclerView.layoutManager = linearLayoutManager
  }

  override fun onResume() {
    super.onResume()
    fetch()
  }

  fun fetch() {
    // Skip while a fetch is running or no id has been set
    if (fetching || currentId == UNSET_VALUE) {
      return
    }
    // Nothing here clears this flag, so it stays true for the rest of this activity's life.
    fetching = true
  }

  companion object {
    /**
     * Sentinel that marks currentId as not yet chosen.
     */
    private var UNSET_VALUE = -1
  }
}
