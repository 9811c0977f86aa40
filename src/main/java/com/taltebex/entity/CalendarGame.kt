/*
 * Holds one game as shown in a calendar, with its names already flattened to strings. The OGP
 * image URL is built from id. Watch list membership is read from the local Realm database on each
 * call.
 */
package com.taltebex.entity

import app.ui.AppConfig
import com.taltebex.realm.entity.LocalWatchlistGame
import io.realm.Realm
import org.joda.time.DateTime

class CalendarGame {
    var id: Int = 0
    var name: String = ""

    var sport_name: String = ""
    var sport_type_string: String = ""

    /**
     * These three names may be null, whereas game_place_name and the sport names never are.
     */
    var league_name: String? = ""
    var tournament_name: String? = ""
    var tournament_group_name: String? = ""
    var game_place_name: String = ""
    var watchlist_count: Int = 0

    var popup_title: String? = null
    var popup_comment: String? = null

    var organizer_name: String = ""
    var opponent_name: String = ""
    var battle: Boolean = false

    var start_time: String = ""
    var result_day_string: String = ""
    var day_of_week_labels: String = ""

    var start_at: DateTime? = null
    var end_at: DateTime? = null

    /**
     * Reading either timestamp before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime

    val ogpImageUrl: String
        get() = AppConfig.apiBaseUrl + "ogp_image/" + this.id

    /**
     * Copies the ids of all stored watch list entries into a list, then checks whether this id is
     * among them. Duplicates do not matter, and an empty table gives false.
     */
    fun watchListed(): Boolean {
        val gameIds = mutableListOf<Int>()
        Realm.getDefaultInstance().use { realm ->
            realm.where(LocalWatchlistGame::class.java).findAll().forEach(
                {
                    gameIds.add(it.holdGameInformationId)
                })
        }

        return gameIds.contains(this.id)
    }
}
