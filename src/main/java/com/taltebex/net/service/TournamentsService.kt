/*
 * Retrofit interface that fetches one tournament by id or lists a league's tournaments filtered by
 * a from query value.
 */
package com.taltebex.net.service

import com.taltebex.entity.Tournament
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface TournamentsService {

    @GET("/api/v1/tournaments/{id}")
    fun tournament(@Path("id", encoded = true) id: Int): Single<Tournament>

    /**
     * The league id goes in the path and the filter string in the from query.
     */
    @GET("/api/v1/tournaments/leagues/{league_id}")
    fun tournaments(
            @Path("league_id", encoded = true) id: Int,
            @Query("from") from: String) : Single<List<Tournament>>
}
