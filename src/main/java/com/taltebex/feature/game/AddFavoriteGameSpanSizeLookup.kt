/*
 * Makes position 0, the help image, fill both columns of the popup's two-column grid, while each
 * calendar item takes one column.
 */
package com.taltebex.feature.game

import androidx.recyclerview.widget.GridLayoutManager

class AddFavoriteGameSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (position == 0) {
            return 2
        }
        return 1
    }
}
