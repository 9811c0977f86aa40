/*
 * Retrofit interface that fetches one custom calendar by its numeric id in a single GET call.
 */
package com.taltebex.net.service

import com.taltebex.entity.CustomCalendar
import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Single

interface CustomCalendarsService {
    @GET("/api/v1/custom_calendars/{id}")
    fun customCalendar(@Path("id", encoded = true) id: Int): Single<CustomCalendar>
}
