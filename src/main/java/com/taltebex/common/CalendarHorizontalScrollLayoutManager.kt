/*
 * A horizontal, non-reversed LinearLayoutManager whose child params inflated from XML attributes
 * get a fixed cell width from a dimension resource.
 */
package com.taltebex.common

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltebex.android.R

class CalendarHorizontalScrollLayoutManager(private val context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    @Override
    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(c, attrs).apply {
            // Overrides whatever width the item layout declared; the height is left as inflated.
            width = context.resources.getDimensionPixelSize(R.dimen.calendar_horizontal_scroll_cell_width)
        }
    }
}
