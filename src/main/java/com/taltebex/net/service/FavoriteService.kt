/*
 * Retrofit interface for reading and changing favorite settings and favorite games. Settings are
 * reached either by their own id when updating or by a target type and target id when fetching or
 * deleting one. Lists of ids go out as repeated array-style form fields. Every call returns an
 * RxJava Single that emits one parsed response.
 */
package com.taltebex.net.service

import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.net.response.FavoriteGameResponse
import com.taltebex.net.response.ResultResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.Single

interface FavoriteService {

    @GET("/api/v1/favorite_settings/ordered")
    fun favoriteSettings(): Single<List<UserFavoriteSetting>>

    @GET("/api/v1/favorite_settings/{target_type}/{target_id}")
    fun favoriteSetting(
        @Path("target_type") targetType: String?,
        @Path("target_id") targetId: Int) : Single<UserFavoriteSetting>

    /**
     * Every call sends all four Boolean flags, so pass the current values of the flags you do not
     * mean to change.
     */
    @PUT("/api/v1/favorite_settings/{id}")
    @FormUrlEncoded
    fun updateFavoriteSetting(
        @Path("id") id: Int,
        @Field("before_start") beforeStart: Boolean,
        @Field("start_day") startyDay: Boolean,
        @Field("previous_day") previousDay: Boolean,
        @Field("ticket_sales") ticketSales: Boolean
    ) : Single<ResultResponse>

    /**
     * Uses the same PUT path as updateFavoriteSetting but sends only visible_games, whose value
     * comes in through the parameter named beforeStart.
     */
    @PUT("/api/v1/favorite_settings/{id}")
    @FormUrlEncoded
    fun updateFavoriteSettingVisibleGames(
        @Path("id") id: Int,
        @Field("visible_games") beforeStart: Boolean
    ) : Single<ResultResponse>

    /**
     * Each id becomes its own setting_ids[] field in list order; for example, [3, 1] sends
     * setting_ids[]=3&setting_ids[]=1.
     */
    @POST("/api/v1/favorite_settings/order")
    @FormUrlEncoded
    fun updateFavoriteSettingOrder(@Field("setting_ids[]") key:List<Int>): Single<ResultResponse>

    @DELETE("/api/v1/favorite_settings/{target_type}/{target_id}")
    fun deleteFavoriteSetting(
            @Path("target_type") targetType: String?,
            @Path("target_id") targetId: Int) : Single<ResultResponse>

    @HTTP(method = "DELETE", path = "/api/v1/favorite_settings", hasBody = true)
    @FormUrlEncoded
    fun deleteFavoriteSettings(@Field("ids[]") key: List<Int>): Single<ResultResponse>

    /**
     * Adds a setting with PUT on the collection path, passing the target in form fields rather
     * than in the path.
     */
    @PUT("/api/v1/favorite_settings")
    @FormUrlEncoded
    fun addFavoriteSetting(
            @Field("target_type") target_type: String?,
            @Field("target_id") target_id: Int) : Single<ResultResponse>

    @GET("/api/v1/favorite_games/{id}")
    fun favoriteGame(
        @Path("id") id: Int
    ): Single<FavoriteGameResponse>

    /**
     * Sends no body, so the path id alone identifies the game.
     */
    @PUT("/api/v1/favorite_games/{id}")
    fun addFavoriteGame(@Path("id") id: Int) : Single<ResultResponse>

    /**
     * Sends the same four flags as updateFavoriteSetting, but with PATCH to the favorite game
     * path.
     */
    @PATCH("/api/v1/favorite_games/{id}")
    @FormUrlEncoded
    fun updateFavoriteGame(
        @Path("id") id: Int,
        @Field("before_start") beforeStart: Boolean,
        @Field("start_day") startyDay: Boolean,
        @Field("previous_day") previousDay: Boolean,
        @Field("ticket_sales") ticketSales: Boolean
    ) : Single<ResultResponse>

    @DELETE("/api/v1/favorite_games/{id}")
    fun deleteFavoriteGame(@Path("id") id: Int) : Single<ResultResponse>
}
