/*
 * Retrofit interface that fetches one game place by its numeric id.
 */
package com.taltebex.net.service

import com.taltebex.entity.GamePlace
import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Single

interface GamePlaceService {
    @GET("/api/v1/game_places/{id}")
    fun gamePlace(@Path("id", encoded = true) id: Int): Single<GamePlace>
}
