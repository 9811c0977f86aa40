/*
 * Keeps the date header in step with scrolling. After every scroll it looks up the topmost visible
 * item in the adapter and passes that item's date, or null, to the activity.
 */
package com.taltebex.feature.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarGameAdapter

class ScrollPositionListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: SearchByDateActivity,
    private val adapter: CalendarGameAdapter
) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)

    val index = layoutManager.findFirstVisibleItemPosition()
    val item = adapter.getItem(index)
    activity.updateDateViews(item?.second)
  }
}
