/*
 * Retrofit interface that records views of games and calendars as form-encoded POSTs and emits the
 * parsed result.
 */
package com.taltebex.net.service

import com.taltebex.net.response.ResultResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface LogService {

    /**
     * Fields marked encoded = true are sent as given, without Retrofit escaping them.
     */
    @POST("/api/v1/logs/games")
    @FormUrlEncoded
    fun logGame(@Field("id", encoded = true) gameId: Int): Single<ResultResponse>

    @POST("/api/v1/logs/calendars")
    @FormUrlEncoded
    fun logCalendar(
            @Field("target_type", encoded = true) targetType: String,
            @Field("target_id", encoded = true) targetId: Int): Single<ResultResponse>
}
