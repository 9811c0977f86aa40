/*
 * Retrofit interface for leagues: one league by id, a paged list of its games, and the leagues of
 * a sport filtered by a string query.
 */
package com.taltebex.net.service

import com.taltebex.entity.Game
import com.taltebex.entity.League
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface LeagueService {
    @GET("/api/v1/leagues/{league_id}/games")
    fun games(
            @Path("league_id", encoded = true) id: Int,
            @Query("page") page: Int) : Single<List<Game>>

    @GET("/api/v1/leagues/{league_id}")
    fun league(@Path("league_id", encoded = true) id: Int) : Single<League>

    /**
     * The v1 call filters by a from query value.
     */
    @GET("/api/v1/leagues/sports/{sport_id}")
    fun leagues(
            @Path("sport_id", encoded = true) sport_id: Int,
            @Query("from") from: String) : Single<List<League>>

    /**
     * Sends the string as type against the v2 path, even though the parameter is still named from.
     */
    @GET("/api/v2/leagues/sports/{sport_id}")
    fun leaguesByType(
        @Path("sport_id", encoded = true) sport_id: Int,
        @Query("type") from: String) : Single<List<League>>
}
