/*
 * Retrofit interface for searches. Each entity kind has its own paged GET that takes page and
 * keyword query values, and the incremental search takes only the keyword. Three methods share the
 * v2 games path but send different sets of query values. Each call emits its parsed result once
 * through an RxJava Single.
 */
package com.taltebex.net.service

import com.taltebex.entity.CalendarGame
import com.taltebex.entity.CustomCalendar
import com.taltebex.entity.GamePlace
import com.taltebex.entity.League
import com.taltebex.entity.Sport
import com.taltebex.entity.TeamAndPlayer
import com.taltebex.entity.Tournament
import com.taltebex.net.response.IncrementSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface SearchService {

    /**
     * Like the other entity searches, sends both page and keyword and emits a list for that page.
     */
    @GET("/api/v1/search/tournaments")
    fun searchTournaments(
        @Query("page") page: Int,
        @Query("keyword") keyword: String): Single<List<Tournament>>

    @GET("/api/v1/search/team_and_players")
    fun searchTeamAndPlayers(
        @Query("page") page: Int,
        @Query("keyword") keyword: String): Single<List<TeamAndPlayer>>

    @GET("/api/v1/search/game_places")
    fun searchGamePlaces(
        @Query("page") page: Int,
        @Query("keyword") keyword: String): Single<List<GamePlace>>

    @GET("/api/v1/search/sports")
    fun searchSports(
        @Query("page") page: Int,
        @Query("keyword") keyword: String): Single<List<Sport>>

    @GET("/api/v1/search/custom_calendars")
    fun searchCustomCalendars(
        @Query("page") page: Int,
        @Query("keyword") keyword: String): Single<List<CustomCalendar>>

    @GET("/api/v1/search/leagues")
    fun searchLeagues(
        @Query("page") page: Int,
        @Query("keyword") keyword: String): Single<List<League>>

    /**
     * Unpaged: only the keyword is sent, and the result is one combined response rather than a
     * list.
     */
    @GET("/api/v2/search/increment")
    fun searchIncremental(
        @Query("keyword") keyword: String
    ): Single<IncrementSearchResponse>

    /**
     * Text search over games on the same path that searchByDate and searchByMedia use with sport
     * and date filters.
     */
    @GET("/api/v2/search/games")
    fun searchGames(
        @Query("page") page: Int,
        @Query("keyword") keyword: String
    ): Single<List<CalendarGame>>

    /**
     * Each sport id becomes its own sport_id_in[] value, so [1, 4] sends
     * sport_id_in[]=1&sport_id_in[]=4; a null endAt is left out of the URL.
     */
    @GET("/api/v2/search/games")
    fun searchByDate(
        @Query("page") page: Int,
        @Query("sport_id_in[]") sportIdIn: List<Int>,
        @Query("start_at") startAt: String,
        @Query("end_at") endAt: String?
    ): Single<List<CalendarGame>>

    /**
     * Sends the same filters as searchByDate plus a media_search value taken from searchType.
     */
    @GET("/api/v2/search/games")
    fun searchByMedia(
        @Query("page") page: Int,
        @Query("sport_id_in[]") sportIds: List<Int>,
        @Query("start_at") startDate: String,
        @Query("end_at") endDate: String?,
        @Query("media_search") searchType: String
    ): Single<List<CalendarGame>>
}
