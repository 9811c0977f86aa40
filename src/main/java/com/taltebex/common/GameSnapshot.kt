/*
 * Flattens a Game into plain fields, turning missing nested objects (sport, league, tournament,
 * place, organizer, opponent, popup) into empty strings so readers need no null checks. Every
 * field has a private or private-set setter and only loadFromGame writes them, so a snapshot holds
 * its defaults (0, "", null) until that call. The OGP image URL is built from gameId. Watch list
 * membership is not stored but read from the local Realm database on each call.
 */
package com.taltebex.common

import app.ui.AppConfig
import com.taltebex.entity.Game
import com.taltebex.realm.entity.LocalWatchlistGame
import io.realm.Realm
import org.joda.time.DateTime

class GameSnapshot {
    var gameId: Int = 0
        private set
    var name: String = ""
        private set
    private var sportName: String = ""
    private var sportTypeString: String = ""
    var leagueName: String = ""
        private set
    var tournamentName: String = ""
        private set
    private var tournamentGroupName: String = ""
    var gamePlaceName: String = ""
        private set
    private var watchlistCount: Int = 0
    private var popupTitle: String? = null
    private var popupComment: String? = null
    var organizerFreeName: String? = null
        private set
    var opponentFreeName: String? = null
        private set
    var organizerName: String = ""
        private set
    var opponentName: String = ""
        private set
    var isBattle: Boolean = false
        private set
    var startTime: String = ""
        private set
    var resultDayString: String = ""
        private set
    var dayOfWeekLabels: String = ""
        private set
    var startAt: DateTime? = null
        private set
    var endAt: DateTime? = null
        private set

    /**
     * Overwrites every field, so calling it again fully replaces the earlier game's data.
     */
    fun loadFromGame(game: Game) {
        gameId = game.id
        name = game.name
        sportName = game.sport?.name ?: ""
        sportTypeString = game.sport?.type_string ?: ""
        leagueName = game.league?.name ?: ""
        tournamentName = game.tournament?.name ?: ""
        tournamentGroupName = game.tournament_group?.name ?: ""
        gamePlaceName = game.game_place?.name ?: ""
        watchlistCount = game.watchlist_count
        // Both popup fields are declared nullable but always end up non-null here, "" when the
        // game has no popup.
        popupTitle = game.hold_game_information_popup?.title ?: ""
        popupComment = game.hold_game_information_popup?.comment ?: ""
        // Unlike the other names, the free names keep null when the game has none.
        organizerFreeName = game.organizer_free_name
        opponentFreeName = game.opponent_free_name
        organizerName = game.organizer?.name ?: ""
        opponentName = game.opponent?.name ?: ""
        isBattle = game.battle
        startTime = game.start_time
        resultDayString = game.result_day_string
        dayOfWeekLabels = game.day_of_week_labels
        startAt = game.start_at
        endAt = game.end_at
    }

    /**
     * For gameId 42 this is apiBaseUrl followed by "ogp_image/42".
     */
    val ogpImageUrl: String
        get() = AppConfig.apiBaseUrl + "ogp_image/" + this.gameId

    fun watchListed(): Boolean {
        // Loads every stored watch list entry and filters in memory for this gameId. use closes
        // the Realm once the filtered list is built.
        val game = Realm.getDefaultInstance().use { realm ->
            realm.where(LocalWatchlistGame::class.java).findAll()
                .filter { it.holdGameInformationId == this.gameId }
        }

        return !game.isEmpty()
    }
}
