/*
 * Retrofit interface for sports: one sport by id, a list controlled by an all flag, lists chosen
 * by a type string or for the walkthrough, and a paged list of one sport's games.
 */
package com.taltebex.net.service

import com.taltebex.entity.Game
import com.taltebex.entity.Sport
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface SportsService {

    @GET("/api/v1/sports/{sport_id}")
    fun sport(@Path("sport_id", encoded = true) id: Int): Single<Sport>

    @GET("/api/v1/sports")
    fun sports(@Query("all") all: Boolean): Single<List<Sport>>

    /**
     * The type query value comes from the parameter named search_from.
     */
    @GET("/api/v2/sports/sport_by_type")
    fun sportsBySearchType(@Query("type") search_from: String): Single<List<Sport>>

    @GET("/api/v2/sports/sport_for_walk_through")
    fun sportsForWalkThrough(): Single<List<Sport>>

    /**
     * Pages through games of the sport given in the path.
     */
    @GET("/api/v1/sports/{sport_id}/games")
    fun games(
            @Path("sport_id", encoded = true) id: Int,
            @Query("page") page: Int) : Single<List<Game>>
}
