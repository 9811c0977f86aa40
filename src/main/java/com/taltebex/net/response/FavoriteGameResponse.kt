package com.taltebex.net.response

import com.taltebex.entity.UserFavoriteGame
import com.taltebex.entity.UserFavoriteSetting

/**
 * Response class for the favorite game request, representing its data model.
 */
class FavoriteGameResponse {
    /**
     * Reading this before it is set throws; the settings below stay null when absent.
     */
    lateinit var favorite_game: UserFavoriteGame
    var favorite_sport: UserFavoriteSetting? = null
    var favorite_league: UserFavoriteSetting? = null
    var favorite_organizer: UserFavoriteSetting? = null
    var favorite_opponent: UserFavoriteSetting? = null
}
