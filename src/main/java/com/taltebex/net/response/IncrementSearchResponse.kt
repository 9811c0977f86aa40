/*
 * Holds the results of an incremental search, grouped by kind. Each group is its own list, and
 * every list starts empty. A field the decoder never sets therefore reads as an empty list, so
 * callers can iterate without null checks.
 */
package com.taltebex.net.response

import com.taltebex.entity.CustomCalendar
import com.taltebex.entity.Game
import com.taltebex.entity.GamePlace
import com.taltebex.entity.League
import com.taltebex.entity.Sport
import com.taltebex.entity.TeamAndPlayer
import com.taltebex.entity.Tournament

/**
 * Response class for the increment search request, representing its data model.
 */
class IncrementSearchResponse {
    var leagues = listOf<League>()
    var sports = listOf<Sport>()
    var team_and_players = listOf<TeamAndPlayer>()
    var game_places = listOf<GamePlace>()
    var tournaments = listOf<Tournament>()
    var games = listOf<Game>()
    var onair_games = listOf<Game>()
    var custom_calendars = listOf<CustomCalendar>()
}
