/*
 * Retrofit interface that fetches all tags as an array in one GET.
 */
package com.taltebex.net.service

import com.taltebex.entity.Tag
import retrofit2.http.GET
import io.reactivex.Single

interface TagService {
    @GET("/api/tags")
    fun tags(): Single<Array<Tag>>
}
