/*
 * Ties the shared endless-scroll behaviour to the calendar activity, forwarding each next-page
 * request to its fetch, which ignores the request while loading or after the last page.
 */
package com.taltebex.feature.feature_calendar

import androidx.recyclerview.widget.GridLayoutManager
import app.ui2.EndlessScrollListener
import adapter.MergeAdapter

class FeatureCalendarEndlessScrollListener(
    private val manager: GridLayoutManager,
    private val activity: FeatureCalendarActivity,
    adapter: MergeAdapter
) : EndlessScrollListener(adapter, manager) {

    override fun onNextPage() {
        activity.fetch()
    }
}
