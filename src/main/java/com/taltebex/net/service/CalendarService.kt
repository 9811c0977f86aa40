/*
 * Retrofit interface that fetches one page of games for a calendar picked by its type and id.
 */
package com.taltebex.net.service

import com.taltebex.entity.CalendarGame
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface CalendarService {
    /**
     * Because encoded = true, calendarType goes into the path as given, so a slash or space in it
     * is not escaped.
     */
    @GET("/api/v1/calendars/{calendar_type}/{calendar_id}/games")
    fun games(
        @Path("calendar_type", encoded = true) calendarType: String,
        @Path("calendar_id", encoded = true) calendarId: Int,
        @Query("page") page: Int
    ): Single<List<CalendarGame>>
}
