/*
 * Retrofit interface whose two GET calls fetch app launch data and home data, each parsed response
 * emitted once through an RxJava Single.
 */
package com.taltebex.net.service

import com.taltebex.net.response.AppHomeResponse
import com.taltebex.net.response.AppLaunchResponse
import retrofit2.http.GET
import io.reactivex.Single

interface AppService {

    @GET("/api/v1/app/launch_android")
    fun appLaunch(): Single<AppLaunchResponse>

    @GET("/api/v4/app/home")
    fun appHome(): Single<AppHomeResponse>
}
