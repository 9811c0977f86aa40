/*
 * Links a user id to a game id for a watch list; the record id and both timestamps start unset.
 */
package com.taltebex.entity

import org.joda.time.DateTime

class WatchListGame (userId: Int, gameId: Int){
    var id: Int = 0
    var user_id: Int = userId
    var hold_game_information_id: Int = gameId

    var created_at: DateTime? = null
    var updated_at: DateTime? = null
}
