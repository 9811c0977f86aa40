/*
 * Holds the data decoded from the app home request: live games, featured games, favorites and
 * rankings. Every list starts empty, so a field the decoder never sets reads as an empty list, not
 * null.
 */
package com.taltebex.net.response

import com.taltebex.entity.FeatureCalendarListType
import com.taltebex.entity.Game
import com.taltebex.entity.RankingCalendar
import com.taltebex.entity.RankingGame

/**
 * Response class for the app home request, representing its data model.
 */
class AppHomeResponse {
    var onlives = listOf<Game>()
    var feature_calendar_list_types = listOf<FeatureCalendarListType>()
    var feature_games_in_week = listOf<Game>()
    var feature_games_in_month = listOf<Game>()
    var favorite_latest_games = listOf<Game>()
    var calendar_rankings = listOf<RankingCalendar>()
    var game_rankings = listOf<RankingGame>()
}
