/*
 * Retrofit interface that fetches the preview image URL record for one theme id.
 */
package com.taltebex.net.service

import com.taltebex.entity.PreviewImageUrl
import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Single

interface PreviewImageService {
    @GET("/api/v1/preview_image_url/{theme_id}")
    fun fetchPreviewImageUrl(
        @Path("theme_id", encoded = true) themeId: Int
    ): Single<PreviewImageUrl>
}
