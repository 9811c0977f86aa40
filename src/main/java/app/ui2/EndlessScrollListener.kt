/*
 * Scroll listener that calls onNextPage once the last adapter item is on screen.
 */
package app.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(internal var mAdapter: RecyclerView.Adapter<*>,
    internal var mLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    val childCount = recyclerView.childCount
    // the last item has come into view
    if (mAdapter.itemCount == (childCount + mLayoutManager.findFirstVisibleItemPosition())) {
      onNextPage()
    }
  }

  abstract fun onNextPage()
}
