/*
 * Retrofit interface that sends a token as a form field in one POST and emits the parsed result
 * response.
 */
package com.taltebex.net.service

import com.taltebex.net.response.ResultResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface DeviceService {

    @FormUrlEncoded
    @POST("/api/v1/devices/update_token")
    fun updateToken(@Field("token") token: String): Single<ResultResponse>

}
