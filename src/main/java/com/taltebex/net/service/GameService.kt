/*
 * Retrofit interface for game lookups: one game by id; paged calendar games for the weekend, for a
 * date or near a location; games for a calendar view; and which days have games. The paged calls
 * send a page query value and emit an array of games through a Single.
 */
package com.taltebex.net.service

import com.taltebex.entity.CalendarGame
import com.taltebex.entity.Game
import com.taltebex.net.response.HasGameDaysResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface GameService {

    @GET("/api/v1/games/{game_id}")
    fun game(@Path("game_id", encoded = true) id: Int): Single<Game>

    @GET("/api/v2/games/weekend")
    fun weekendGames(
        @Query("page") page: Int
    ): Single<Array<CalendarGame>>

    @GET("/api/v2/games/date")
    fun todayGames(
        @Query("page") page: Int
    ): Single<Array<CalendarGame>>

    /**
     * The month argument is sent under the query name date.
     */
    @GET("/api/v1/games/calendar")
    fun gamesForCalendar(
        @Query("date") month: String
    ): Single<List<CalendarGame>>

    /**
     * Sends the coordinates as the lat and lng query values, together with the page number.
     */
    @GET("/api/v2/games/geo")
    fun gamesForLocation(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("page") page: Int
    ): Single<Array<CalendarGame>>

    /**
     * Asks about a span of days counted from currentDate, with onlyFavoriteAll sent as the
     * only_favorite_all flag.
     */
    @GET("/api/v1/games/has_games")
    fun hasGamesDays(
        @Query("date") currentDate: String,
        @Query("days") days: Int,
        @Query("only_favorite_all") onlyFavoriteAll: Boolean
    ): Single<HasGameDaysResponse>
}
