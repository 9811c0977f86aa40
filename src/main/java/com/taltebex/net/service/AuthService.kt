/*
 * Retrofit interface that posts a uuid as a form field to the guest login path and emits the
 * parsed login response once.
 */
package com.taltebex.net.service

import com.taltebex.net.response.LoginResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface AuthService {
    @FormUrlEncoded
    @POST("/api/v2/auth/guest")
    fun loginGuest(@Field("uuid") uuid: String): Single<LoginResponse>
}
