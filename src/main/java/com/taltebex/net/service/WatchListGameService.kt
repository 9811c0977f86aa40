/*
 * Retrofit interface for watchlist games and the fb link of a user. It reads watchlist data for a
 * game against a key string, adds or removes a game for a list of fb ids, and posts or deletes the
 * fb_auth record. Each call emits one parsed response through a Single.
 */
package com.taltebex.net.service

import com.taltebex.net.response.ResultResponse
import com.taltebex.net.response.WatchListFriendsResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single
import java.util.ArrayList

interface WatchListGameService {

    /**
     * Sends the fb ids as one string in the fb_ids query, while the add and remove calls send a
     * list.
     */
    @GET("/api/v1/user_watchlist_games")
    fun getWatchListFriends(
            @Query("game_id") id: Int,
            @Query("fb_ids") key:String) : Single<WatchListFriendsResponse>

    /**
     * Each entry of key is sent as its own fb_ids[] form field.
     */
    @FormUrlEncoded
    @POST("/api/v2/add_watchlist_games/{game_id}")
    fun addWatchListGame(
            @Path("game_id") id: Int,
            @Field("fb_ids[]") key: ArrayList<String>) : Single<ResultResponse>

    @FormUrlEncoded
    @POST("/api/v2/remove_watchlist_games/{game_id}")
    fun deleteWatchListGame(
            @Path("game_id") id: Int,
            @Field("fb_ids[]") key: ArrayList<String>) : Single<ResultResponse>

    /**
     * A null list leaves out the fb_ids[] fields, while the other three fields must be non-null
     * strings.
     */
    @FormUrlEncoded
    @POST("/api/v2/users/fb_auth")
    fun fbAuth(
        @Field("fb_id") fb_id: String,
        @Field("fb_image") image_url: String,
        @Field("fb_name") name: String,
        @Field("fb_ids[]")list: ArrayList<String>?
    ) : Single<ResultResponse>

    /**
     * Takes no arguments; it is a bare DELETE on the same path that fbAuth posts to.
     */
    @DELETE("/api/v2/users/fb_auth")
    fun deleteFbAuth() : Single<ResultResponse>
}
