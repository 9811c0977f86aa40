package com.taltebex.net.service

import com.taltebex.entity.FeatureCalendarListType
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import vc.Call

interface FeatureCalendarService {

    @GET("/api/v1/feature_calendar_list_types")
    fun featureCalendarListTypes(): Call<List<FeatureCalendarListType>>

    /**
     * Paged by page; the list endpoint above takes no page.
     */
    @GET("/api/v2/feature_calendar_list_types/{id}")
    fun featureCalendarListType(
        @Path("id", encoded = true) id: Int,
        @Query("page") page: Int): Call<FeatureCalendarListType>
}
