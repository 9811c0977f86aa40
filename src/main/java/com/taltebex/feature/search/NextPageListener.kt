/*
 * Connects the endless-scroll base class to the date search, so each next-page request becomes a
 * call to the activity's fetch.
 */
package com.taltebex.feature.search

import androidx.recyclerview.widget.LinearLayoutManager
import calendar.CalendarGameAdapter
import app.ui2.EndlessScrollListener

class NextPageListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: SearchByDateActivity,
    adapter: CalendarGameAdapter
) : EndlessScrollListener(adapter, layoutManager) {

  override fun onNextPage() {
    activity.fetch()
  }
}
