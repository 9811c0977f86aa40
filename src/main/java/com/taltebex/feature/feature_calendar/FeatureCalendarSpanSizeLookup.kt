/*
 * Makes position 0, the free-text header, span both columns of the two-column grid, while every
 * other cell takes one column.
 */
package com.taltebex.feature.feature_calendar

import androidx.recyclerview.widget.GridLayoutManager

class FeatureCalendarSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (position == 0) {
            return 2
        }
        return 1
    }
}
