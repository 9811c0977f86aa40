/*
 * Lists the known calendar kinds, each paired with its raw string, and turns raw strings back into
 * constants.
 */
package com.taltebex.entity

enum  class CalendarType(val rawValue:String) {
    SPORT("sport"),
    LEAGUE("league"),
    TEAM_AND_PLAYER("team_and_player"),
    CUSTOM_CALENDAR("custom_calendar"),
    TOURNAMENT("tournament"),
    GAME_PLACE("game_place"),
    CUSTOM_PANEL("custom_panel"),
    UNKNOWN("unknown");

    companion object {
        /**
         * For example, CalendarType["league"] gives LEAGUE, while "League" or any other unmatched
         * string gives UNKNOWN.
         */
        operator fun get(rawValue: String):CalendarType {
            return CalendarType.values().filter{ it.rawValue == rawValue}.firstOrNull() ?: UNKNOWN
        }
    }
}
