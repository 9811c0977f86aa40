/*
 * Retrofit interface for teams and players: one entry by id, the entries of a league filtered by a
 * string, and a paged list of one entry's games. The v1 league call sends the filter as from, and
 * the v2 call sends it as type.
 */
package com.taltebex.net.service

import com.taltebex.entity.Game
import com.taltebex.entity.TeamAndPlayer
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface TeamAndPlayerService {

    @GET("/api/v1/team_and_players/{id}")
    fun teamAndPlayer(@Path("id", encoded = true) id: Int): Single<TeamAndPlayer>

    /**
     * Lists the entries of a league, filtered by the from query value.
     */
    @GET("/api/v1/team_and_players/leagues/{league_id}")
    fun teamAndPlayers(
            @Path("league_id", encoded = true) id: Int,
            @Query("from") from: String) : Single<List<TeamAndPlayer>>

    /**
     * v2 variant that sends the same kind of string as type instead of from.
     */
    @GET("/api/v2/team_and_players/leagues/{league_id}")
    fun teamAndPlayersByType(
        @Path("league_id", encoded = true) id: Int,
        @Query("type") from: String) : Single<List<TeamAndPlayer>>

    /**
     * Requests the same path as teamAndPlayer and also emits a TeamAndPlayer, despite its name.
     */
    @GET("/api/v1/team_and_players/{team_and_player_id}")
    fun league(@Path("team_and_player_id", encoded = true) id: Int) : Single<TeamAndPlayer>

    /**
     * Pages through games for the entry given in the path.
     */
    @GET("/api/v1/team_and_players/{team_and_player_id}/games")
    fun games(
            @Path("team_and_player_id", encoded = true) id: Int,
            @Query("page") page: Int
    ): Single<List<Game>>
}
