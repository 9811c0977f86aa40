/*
 * Wraps one of several calendar sources (sport, league, tournament, custom calendar, game place,
 * team or player) in a single flat item that screens can show, share and pass between Android
 * components. Each source constructor copies the source's id, titles, images and counters into the
 * flat fields and records the raw type string. calendarType() turns that string back into a
 * CalendarType, which drives the choice of thumbnail, menu icon and share URL. The URL helpers
 * turn stored image paths into absolute URLs against the configured bases. Parceling carries a
 * subset of the flat fields and none of the source objects.
 */
package com.taltebex.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.taltebex.android.R
import com.squareup.moshi.Json

import org.joda.time.DateTime

import app.ui.AppConfig

/**
 * Calendar item built from a sport, league, team or player, tournament, custom calendar or game place.
 */
class CalendarItem() : Parcelable {
    /**
     * The source objects are set only by the matching initItem, so at most one of them is non-null
     * in an item built from a source. In an item rebuilt from a parcel, all of them stay null.
     */
    var sport: Sport? = null
    var league: League? = null
    var tournament: Tournament? = null
    var custom_calendar: CustomCalendar? = null
    var game_place: GamePlace? = null
    var team_and_player: TeamAndPlayer? = null
    var live_info: LiveInfo? = null
    var ticket_info: TicketInfo? = null

    /**
     * Raw type string that calendarType() converts and key() embeds. Every initItem must set it
     * before calling defaultThumbnailResource(), because that method branches on it.
     */
    var calendar_type: String = ""
    var title: String? = ""
    /**
     * Read through titleMnemonicName(), which falls back to title and then calendar_title when
     * this is blank.
     */
    var title_mnemonic_name: String = ""
    var image: String? = ""
    var deep_link: String? = ""
    var panel_image: String? = ""
    var calendar_title: String = ""
    var color: String = ""
    var desc: String = ""
    var sub_description: String = ""
    /**
     * Unlike calendar_id, this is never set by the source constructors. It only travels through
     * the parcel.
     */
    var id: Int = 0
    var calendar_id: Int = 0
    var thumbnail: String? = null
    var view_count: Int = 0
    var favorite_count: Int = 0
    var comment_count: Int = 0
    var watchlist_count: Int = 0
    var favorited: Boolean = false
    var display_default_name: Boolean = false
    var official_certificate: Boolean = false
    /**
     * The Json annotations map the snake_case keys in the JSON payload onto these camelCase
     * properties for Moshi.
     */
    @Json(name = "feed_creator") var feedCreator: String? = null
    @Json(name = "feed_published_at") var feedPublishedAt: DateTime? = null
    @Json(name = "is_feed_type") var isFeedType: Boolean = false

    var isHomeTeam: Boolean = false

    /**
     * Cached drawable id, where 0 means not resolved yet. It is also carried through the parcel so
     * that a rebuilt item keeps its resolved value.
     */
    private var defaultThumbnailResource: Int = 0

    /**
     * Resolves the drawable lazily and memoises it in the field. If the SPORT or TEAM_AND_PLAYER
     * branch finds no sport, the field stays 0, so the lookup is retried on each later call and 0
     * is returned.
     */
    fun defaultThumbnailResource(): Int {
        if (defaultThumbnailResource != 0) {
            return defaultThumbnailResource
        }

        when (calendarType()) {
            CalendarType.SPORT -> {
                // The sport supplies its own default thumbnail here, unlike LEAGUE, whose drawable
                // is fixed regardless of the league's sport.
                sport?.let {
                    defaultThumbnailResource = it.defaultThumbnail()
                }
            }
            CalendarType.LEAGUE -> {
                defaultThumbnailResource = R.drawable.calendar_default_thumb_league
            }
            CalendarType.TEAM_AND_PLAYER -> {
                team_and_player?.sport?.let {
                    defaultThumbnailResource = it.defaultThumbnail()
                }
            }
            CalendarType.TOURNAMENT -> {
                defaultThumbnailResource = R.drawable.calendar_default_thumb_tournament
            }
            CalendarType.CUSTOM_CALENDAR -> {
                defaultThumbnailResource = R.drawable.calendar_default_thumb_tournament
            }
            CalendarType.GAME_PLACE -> {
                defaultThumbnailResource = R.drawable.calendar_default_thumb_game_place
            }
            CalendarType.CUSTOM_PANEL -> {
                defaultThumbnailResource = R.drawable.calendar_default_thumb_tournament
            }
            CalendarType.UNKNOWN -> {
                defaultThumbnailResource = R.drawable.calendar_default_thumb_tournament
            }
            else -> {
            }
        }

        return defaultThumbnailResource
    }

    /**
     * Walks from the item's source to its sport: directly for SPORT, through league for LEAGUE,
     * through sport for TEAM_AND_PLAYER, and through league then sport for TOURNAMENT. It returns
     * the sport's icon for the context.
     */
    fun getMenuIcon(context: Context): Int {
        when (calendarType()) {
            CalendarType.SPORT -> {
                sport?.let {
                    return it.iconResource(context)
                }
            }
            CalendarType.LEAGUE -> {
                league?.sport?.let {
                    return it.iconResource(context)
                }
            }
            CalendarType.TEAM_AND_PLAYER -> {
                team_and_player?.sport?.let {
                    return it.iconResource(context)
                }
            }
            CalendarType.TOURNAMENT -> {
                tournament?.league?.sport?.let {
                    return it.iconResource(context)
                }
            }
            CalendarType.CUSTOM_CALENDAR -> return R.drawable.calendar_default_thumb_tournament
            else -> return R.drawable.ic_explore_padding_in_navi
        }

        // Reached only when one of the nested lookups above hits a null, for example a TOURNAMENT
        // item whose tournament has no league. In that case the generic navigation icon is
        // returned.
        return R.drawable.ic_explore_padding_in_navi
    }

    /**
     * Appends a type-specific path and calendar_id to the web base. For example, a TOURNAMENT item
     * with calendar_id 42 gives webBaseUrl + "tournaments/42". Types without a path share the bare
     * base URL.
     */
    fun getShareUrl(): String {
        return when (calendarType()) {
            CalendarType.SPORT -> "${AppConfig.webBaseUrl}sports/${calendar_id}"
            CalendarType.LEAGUE -> "${AppConfig.webBaseUrl}leagues/${calendar_id}"
            CalendarType.TEAM_AND_PLAYER -> "${AppConfig.webBaseUrl}team_and_players/${calendar_id}"
            CalendarType.TOURNAMENT -> "${AppConfig.webBaseUrl}tournaments/${calendar_id}"
            CalendarType.CUSTOM_CALENDAR -> "${AppConfig.webBaseUrl}calendars/${calendar_id}"
            CalendarType.GAME_PLACE -> "${AppConfig.webBaseUrl}places/${calendar_id}"
            else -> AppConfig.webBaseUrl
        }
    }

    fun imageUrlString(): String? {
        image?.let {
            if (it.startsWith("http")) {
                return it
            }

            if (it.startsWith("//")) {
                return "https:$it"
            }

            if (it.startsWith("/")) {
                return AppConfig.apiBaseUrl + it
            }

            return it
        }

        return null
    }

    /**
     * Unlike imageUrlString(), an empty value gives null here. Any relative path, with or without
     * a leading slash, is prefixed with apiBaseUrl, so "img/a.png" becomes apiBaseUrl +
     * "img/a.png".
     */
    fun panelImageUrlString(): String? {
        panel_image?.let {
            if (it.isEmpty()) {
                return null
            }

            if (it.startsWith("http")) {
                return it
            }

            if (it.startsWith("//")) {
                return "https:$it"
            }

            return AppConfig.apiBaseUrl + it
        }

        return null
    }

    /**
     * Uses the same rules as panelImageUrlString(), applied to thumbnail, which defaults to null
     * rather than an empty string.
     */
    fun thumbnailUrlString(): String? {
        thumbnail?.let {
            if (it.isEmpty()) {
                return null
            }

            if (it.startsWith("http")) {
                return it
            }

            if (it.startsWith("//")) {
                return "https:$it"
            }

            return AppConfig.apiBaseUrl + it
        }

        return null
    }

    /**
     * Prefers the mnemonic, then title, then calendar_title. A non-null but empty title is still
     * returned as is, because only null skips to calendar_title.
     */
    fun titleMnemonicName(): String {
        if (!title_mnemonic_name.isNullOrBlank()) {
            return title_mnemonic_name
        }

        title?.let { return it }

        return calendar_title
    }

    // For Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in the Parcel constructor exactly; any
        // field added to one side must be added at the same position on the other. The Boolean
        // values go out as single bytes, except isFeedType, which is written as an Int and read
        // back with readInt.
        parcel.writeInt(id)
        parcel.writeString(calendar_type)
        parcel.writeInt(calendar_id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(thumbnail)
        parcel.writeString(calendar_title)
        parcel.writeString(color)
        parcel.writeInt(view_count)
        parcel.writeInt(favorite_count)
        parcel.writeInt(comment_count)
        parcel.writeInt(watchlist_count)
        parcel.writeString(desc)
        parcel.writeString(sub_description)
        parcel.writeByte(if (favorited) 1.toByte() else 0.toByte())
        parcel.writeByte(if (display_default_name) 1.toByte() else 0.toByte())
        parcel.writeByte(if (official_certificate) 1.toByte() else 0.toByte())
        parcel.writeString(feedCreator)
        // The date is sent as its string form and parsed back on the reading side. A null date
        // writes a null string, so it comes back as null.
        parcel.writeString(feedPublishedAt?.toString())
        parcel.writeInt(if (isFeedType) 1 else 0)
        parcel.writeByte(if (isHomeTeam) 1.toByte() else 0.toByte())
        parcel.writeInt(defaultThumbnailResource)
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // A null string read back for a non-null String field is replaced by "", matching that
        // field's default.
        calendar_type = parcel.readString() ?: ""
        calendar_id = parcel.readInt()
        title = parcel.readString()
        image = parcel.readString()
        thumbnail = parcel.readString()
        calendar_title = parcel.readString() ?: ""
        color = parcel.readString() ?: ""
        view_count = parcel.readInt()
        favorite_count = parcel.readInt()
        comment_count = parcel.readInt()
        watchlist_count = parcel.readInt()
        desc = parcel.readString() ?: ""
        sub_description = parcel.readString() ?: ""
        favorited = parcel.readByte() != 0.toByte()
        display_default_name = parcel.readByte() != 0.toByte()
        official_certificate = parcel.readByte() != 0.toByte()
        feedCreator = parcel.readString()
        // A date string that DateTime.parse rejects becomes null instead of failing the whole
        // unparcel.
        feedPublishedAt = parcel.readString()?.let {
            try {
                DateTime.parse(it)
            } catch (e: Exception) {
                null
            }
        }
        isFeedType = parcel.readInt() == 1
        isHomeTeam = parcel.readByte() != 0.toByte()
        defaultThumbnailResource = parcel.readInt()
    }

    /**
     * Each initItem overload stores its source, sets calendar_id and calendar_type, and copies the
     * display fields and counters. The sport version uses the sport's name as the mnemonic too,
     * because it reads no separate mnemonic field.
     */
    private fun initItem(sport: Sport) {
        this.sport = sport
        calendar_id = sport.id
        calendar_type = CalendarType.SPORT.rawValue
        title = sport.name
        title_mnemonic_name = sport.name
        desc = sport.desc
        calendar_title = sport.name
        image = sport.imageUrlString()
        thumbnail = sport.thumbnailUrlString()
        // This runs after calendar_type and sport are set, so the lookup takes the SPORT branch
        // and can read the sport's default thumbnail.
        defaultThumbnailResource = defaultThumbnailResource()
        display_default_name = sport.display_default_name
        view_count = sport.view_count
        favorite_count = sport.favorite_count
    }

    constructor(sport: Sport) : this() {
        initItem(sport)
    }

    private fun initItem(league: League) {
        this.league = league
        calendar_id = league.id
        calendar_type = CalendarType.LEAGUE.rawValue
        image = league.imageUrlString()
        thumbnail = league.thumbnailUrlString()
        title = league.name
        title_mnemonic_name = league.name_mnemonic
        desc = league.desc
        calendar_title = league.name
        // For LEAGUE the result is a fixed drawable, so it does not depend on the league just
        // stored.
        defaultThumbnailResource = defaultThumbnailResource()
        display_default_name = league.display_default_name
        view_count = league.view_count
        favorite_count = league.favorite_count
        official_certificate = league.official_certificate
    }

    constructor(league: League) : this() {
        initItem(league)
    }

    private fun initItem(tournament: Tournament) {
        this.tournament = tournament
        calendar_id = tournament.id
        calendar_type = CalendarType.TOURNAMENT.rawValue
        image = tournament.imageUrlString()
        thumbnail = tournament.thumbnailUrlString()
        title = tournament.name
        title_mnemonic_name = tournament.name_mnemonic
        desc = tournament.desc
        calendar_title = tournament.name
        defaultThumbnailResource = defaultThumbnailResource()
        display_default_name = tournament.display_default_name
        view_count = tournament.view_count
        favorite_count = tournament.favorite_count
        official_certificate = tournament.official_certificate
    }

    constructor(tournament: Tournament) : this() {
        initItem(tournament)
    }

    private fun initItem(custom_calendar: CustomCalendar) {
        this.custom_calendar = custom_calendar
        calendar_id = custom_calendar.id
        calendar_type = CalendarType.CUSTOM_CALENDAR.rawValue
        image = custom_calendar.imageUrlString()
        thumbnail = custom_calendar.thumbnailUrlString()
        title = custom_calendar.title
        title_mnemonic_name = custom_calendar.name_mnemonic
        desc = custom_calendar.desc
        calendar_title = custom_calendar.title
        // Only the custom calendar copies a favorited flag from its source. For the other sources
        // favorited keeps its default or is set by the favourite-setting constructor.
        favorited = custom_calendar.favorited
        defaultThumbnailResource = defaultThumbnailResource()
        display_default_name = custom_calendar.display_default_name
        view_count = custom_calendar.view_count
        favorite_count = custom_calendar.favorite_count
    }

    constructor(customCalendar: CustomCalendar) : this() {
        initItem(customCalendar)
    }

    private fun initItem(game_place: GamePlace) {
        this.game_place = game_place
        calendar_id = game_place.id
        calendar_type = CalendarType.GAME_PLACE.rawValue
        image = game_place.imageUrlString()
        thumbnail = game_place.thumbnailUrlString()
        title = game_place.name
        desc = game_place.desc
        calendar_title = game_place.name
        title_mnemonic_name = game_place.name_mnemonic
        defaultThumbnailResource = defaultThumbnailResource()
        display_default_name = game_place.display_default_name
        view_count = game_place.view_count
        favorite_count = game_place.favorite_count
    }

    constructor(gamePlace: GamePlace) : this() {
        initItem(gamePlace)
    }

    private fun initItem(team_and_player: TeamAndPlayer) {
        this.team_and_player = team_and_player
        calendar_id = team_and_player.id
        calendar_type = CalendarType.TEAM_AND_PLAYER.rawValue
        image = team_and_player.imageUrlString()
        thumbnail = team_and_player.thumbnailUrlString()
        title = team_and_player.name
        title_mnemonic_name = team_and_player.name_mnemonic
        desc = team_and_player.desc
        calendar_title = team_and_player.name
        defaultThumbnailResource = defaultThumbnailResource()
        display_default_name = team_and_player.display_default_name
        view_count = team_and_player.view_count
        favorite_count = team_and_player.favorite_count
        official_certificate = team_and_player.official_certificate
    }

    constructor(teamAndPlayer: TeamAndPlayer) : this() {
        initItem(teamAndPlayer)
    }

    /**
     * Dispatches on the favourite's target type to the matching initItem. The `!!` throws a
     * NullPointerException if the setting has no object for its own type. For any unlisted type no
     * source fields are copied, and the item keeps its defaults apart from the two lines below.
     */
    constructor(userFavoriteSetting: UserFavoriteSetting) : this() {
        when (userFavoriteSetting.targetType()) {
            CalendarType.SPORT -> {
                initItem(userFavoriteSetting.sport!!)
            }
            CalendarType.LEAGUE -> {
                initItem(userFavoriteSetting.league!!)
            }
            CalendarType.TOURNAMENT -> {
                initItem(userFavoriteSetting.tournament!!)
            }
            CalendarType.CUSTOM_CALENDAR -> {
                initItem(userFavoriteSetting.custom_calendar!!)
            }
            CalendarType.TEAM_AND_PLAYER -> {
                initItem(userFavoriteSetting.team_and_player!!)
            }
            CalendarType.GAME_PLACE -> {
                initItem(userFavoriteSetting.game_place!!)
            }
            else -> {
            }
        }

        // These lines run after initItem, so they override the mnemonic copied from the source.
        // They also mark the item as favorited for every target type, including unlisted ones.
        title_mnemonic_name = userFavoriteSetting.target_mnemonic_name
        favorited = true
    }

    /**
     * Builds a lightweight item carrying only the type and id. That is enough for key(),
     * getShareUrl() and the fixed-drawable thumbnail branches, but the source-based icons fall
     * back to their defaults.
     */
    constructor(calendarType: CalendarType, calendarId: Int) : this() {
        calendar_type = calendarType.rawValue
        calendar_id = calendarId
    }

    fun calendarType(): CalendarType {
        return CalendarType.get(calendar_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Joins the raw type string and the id with a colon, so items of different types that share a
     * calendar_id get different keys.
     */
    fun key(): String {
        return String.format("%s:%d", calendar_type, calendar_id)
    }

    /**
     * Android locates the creator through the static field named CREATOR, and naming the companion
     * object CREATOR provides that field. createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CalendarItem> {
        override fun createFromParcel(parcel: Parcel): CalendarItem {
            return CalendarItem(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<CalendarItem?> {
            return arrayOfNulls(size)
        }
    }
}
