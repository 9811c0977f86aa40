/*
 * Enum that maps request-origin cases to raw strings and looks up a case from its raw string.
 */
package com.taltebex.net.service

enum class RequestFromType(val rawValue: String) {
    ANY("any"),
    WALKTHROUGH("walkthrough"),
    SELECT_LEAGUE("select_leagues"),
    SELECT_TEAM_AND_PLAYER("select_team_and_players"),
    SEARCH("search");

    companion object {
        /**
         * Returns the first case whose rawValue matches, or null when none does; for example,
         * "select_leagues" gives SELECT_LEAGUE.
         */
        operator fun get(value: String) =
                RequestFromType.values().filter { it.rawValue == value }.firstOrNull()
    }
}
