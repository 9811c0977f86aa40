/*
 * Retrofit interface that lists all feature calendar list types and fetches one type by id, a page
 * at a time.
 */
package com.taltebex.net.service

import com.taltebex.entity.FeatureCalendarListType
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface FeatureCalendarService {

    @GET("/api/v1/feature_calendar_list_types")
    fun featureCalendarListTypes(): Single<List<FeatureCalendarListType>>

    /**
     * The single-type call uses the v2 path and takes a page number, while the full list comes
     * from v1 without paging.
     */
    @GET("/api/v2/feature_calendar_list_types/{id}")
    fun featureCalendarListType(
        @Path("id", encoded = true) id: Int,
        @Query("page") page: Int): Single<FeatureCalendarListType>
}
