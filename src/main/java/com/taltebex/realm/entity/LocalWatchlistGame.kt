/*
 * Stores a user's watchlist entry as a Realm object keyed by holdGameInformationId, built from a
 * WatchListGame by createInstance. sync runs one asynchronous write transaction that deletes every
 * stored entry and then inserts a fresh copy of each given game.
 */
package com.taltebex.realm.entity

import com.taltebex.entity.WatchListGame
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class LocalWatchlistGame: RealmObject() {
    @PrimaryKey
    open var holdGameInformationId: Int = 0
    open var id: Int = 0
    open var userId: Int = 0
    open var createdAt: Date? = Date()
    open var updatedAt: Date? = Date()

    companion object {
        // Replaces all stored watchlist games with the given list
        fun sync(watchListGames: List<WatchListGame>) {
            Realm.getDefaultInstance().use { it.executeTransactionAsync { realm ->
                realm.delete(LocalWatchlistGame::class.java)
                watchListGames.forEach {
                    realm.insert(createInstance(it))
                }
            } }
        }

        fun createInstance(watchListGame: WatchListGame): LocalWatchlistGame {
            val localObject = LocalWatchlistGame()
            localObject.id = watchListGame.id
            localObject.userId = watchListGame.user_id
            localObject.holdGameInformationId = watchListGame.hold_game_information_id
            // Missing timestamps stay null instead of keeping the default Date().
            localObject.createdAt = watchListGame.created_at?.toDate()
            localObject.updatedAt = watchListGame.updated_at?.toDate()

            return localObject
        }
    }
}
