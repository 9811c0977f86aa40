package com.taltebex.net.service

import com.taltebex.entity.Tag
import retrofit2.http.GET
import vc.Call

interface TagService {
    /**
     * This path carries no version segment, unlike the other services.
     */
    @GET("/api/tags")
    fun tags(): Call<Array<Tag>>
}
