package com.taltebex.net.response

import com.taltebex.entity.AdUnit
import com.taltebex.entity.Banner
import com.taltebex.entity.CalendarTheme
import com.taltebex.entity.WatchListGame

/**
 * Response class for the app launch request, representing its data model.
 */
class AppLaunchResponse {
    /**
     * Defaults to false when the key is absent, and each list defaults to empty.
     */
    var require_update: Boolean = false
    var calendar_themes: List<CalendarTheme> = emptyList()
    var banners: List<Banner> = emptyList()
    var watchlist_games: List<WatchListGame> = emptyList()
    var ads: List<AdUnit> = emptyList()
}
