/*
 * Layout manager whose smooth scrolls end with the target item's top aligned to the list's top,
 * rather than scrolling only until the item comes into view.
 */
package com.taltebex.widget

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {

    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller: PositionScroller = PositionScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private inner class PositionScroller : LinearSmoothScroller {

        constructor(context: Context) : super(context)

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // The direction comes from the owning LinearLayoutManager, which knows the current
            // layout order and the reverse setting.
            return this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun getVerticalSnapPreference(): Int {
            // Only vertical alignment is set, so horizontal scrolls keep the default snap.
            return LinearSmoothScroller.SNAP_TO_START
        }
    }

}
