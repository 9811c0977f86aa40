/*
 * Describes one favorite a user follows and how they want to be notified about it. The favorite
 * can be a sport, league, tournament, team or player, venue, custom calendar or calendar item.
 * Each typed constructor stores the source object and copies its id, name and calendar-type string
 * into the target_* fields, which key() combines into an identifier. Only the scalar fields,
 * calendarItem and the four notification flags survive a Parcel round trip; the other object
 * references come back null and visible_games comes back true.
 */
package com.taltebex.entity

import android.os.Parcel
import android.os.Parcelable

class UserFavoriteSetting() : Parcelable {
    var id: Int = 0
    var target_type: String = ""
    var target_id: Int = 0
    var target_name: String = ""
    var target_mnemonic_name: String = ""
    var tab_order = 0
    var calendarItem: CalendarItem? = null

    var league: League? = null
    var tournament: Tournament? = null
    var team_and_player: TeamAndPlayer? = null
    var game_place: GamePlace? = null
    var live_info: LiveInfo? = null
    var custom_calendar: CustomCalendar? = null
    var sport: Sport? = null
    var ticket_info: TicketInfo? = null

    var visible_games: Boolean = true
    var enable_previous_day_notification: Boolean = true
    var enable_start_day_notification: Boolean = true
    var enable_before_start_notification: Boolean = true
    var enable_ticket_sales_notification: Boolean = true

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later read. Null strings become empty, and a flag byte counts
     * as true when it is non-zero.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        target_type = parcel.readString() ?: ""
        target_id = parcel.readInt()
        target_name = parcel.readString() ?: ""
        target_mnemonic_name = parcel.readString() ?: ""
        tab_order = parcel.readInt()
        calendarItem = parcel.readParcelable(CalendarItem::class.java.classLoader)
        enable_previous_day_notification = parcel.readByte() != 0.toByte()
        enable_start_day_notification = parcel.readByte() != 0.toByte()
        enable_before_start_notification = parcel.readByte() != 0.toByte()
        enable_ticket_sales_notification = parcel.readByte() != 0.toByte()
    }

    /**
     * Copies the calendar item's id, type and title, but the calendarItem property itself stays
     * null.
     */
    constructor(calendarItem: CalendarItem): this() {
        target_id = calendarItem.calendar_id
        target_type = calendarItem.calendar_type
        target_name = calendarItem.calendar_title
    }

    constructor(sport: Sport) : this() {
        initSport(sport)
    }

    constructor(league: League) : this() {
        initLeague(league)
    }

    constructor(teamAndPlayer: TeamAndPlayer) : this() {
        initTeamAndPlayer(teamAndPlayer)
    }

    constructor(tournament: Tournament) : this() {
        initTournamnet(tournament)
    }

    constructor(customCalendar: CustomCalendar) : this() {
        initCustomCalendar(customCalendar)
    }

    constructor(gamePlace: GamePlace) : this() {
        initGamePlace(gamePlace)
    }

    /**
     * Each init method keeps the source object and overwrites target_id, target_type and
     * target_name. A second init call leaves the first object's reference in place.
     */
    fun initCustomCalendar(customCalendar: CustomCalendar) {
        this.custom_calendar = customCalendar

        target_id = customCalendar.id
        target_type = CalendarType.CUSTOM_CALENDAR.rawValue
        target_name = customCalendar.title
    }

    fun initGamePlace(gamePlace: GamePlace) {
        this.game_place = gamePlace

        target_id = gamePlace.id
        target_type = CalendarType.GAME_PLACE.rawValue
        target_name = gamePlace.name
    }

    fun initLeague(league: League) {
        this.league = league

        target_id = league.id
        target_type = CalendarType.LEAGUE.rawValue
        target_name = league.name
    }

    fun initSport(sport: Sport) {
        this.sport = sport

        target_id = sport.id
        target_type = CalendarType.SPORT.rawValue
        target_name = sport.name
    }

    fun initTeamAndPlayer(teamAndPlayer: TeamAndPlayer) {
        this.team_and_player = teamAndPlayer

        target_id = teamAndPlayer.id
        target_type = CalendarType.TEAM_AND_PLAYER.rawValue
        target_name = teamAndPlayer.name
    }

    fun initTournamnet(tournament: Tournament) {
        this.tournament = tournament

        target_id = tournament.id
        target_type = CalendarType.TOURNAMENT.rawValue
        target_name = tournament.name
    }

    /**
     * Counts the enabled notification flags, giving 0 to 4, and visible_games is not counted. With
     * start-day and ticket-sales on and the other two off, it returns 2.
     */
    fun settingCount(): Int {
        var count = 0
        for (f in listOf(enable_start_day_notification, enable_previous_day_notification, enable_before_start_notification, enable_ticket_sales_notification)) {
            if (f) count++
        }
        return count
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(target_type)
        parcel.writeInt(target_id)
        parcel.writeString(target_name)
        parcel.writeString(target_mnemonic_name)
        parcel.writeInt(tab_order)
        // A null calendarItem is written as a null marker and read back as null.
        parcel.writeParcelable(calendarItem, flags)
        // Each boolean is written as a single byte, 1 or 0, in the same order the parcel
        // constructor reads them.
        parcel.writeByte((if (enable_previous_day_notification) 1 else 0).toByte())
        parcel.writeByte((if (enable_start_day_notification) 1 else 0).toByte())
        parcel.writeByte((if (enable_before_start_notification) 1 else 0).toByte())
        parcel.writeByte((if (enable_ticket_sales_notification) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparceling; it rebuilds instances through the
     * parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserFavoriteSetting> {
        override fun createFromParcel(parcel: Parcel): UserFavoriteSetting {
            return UserFavoriteSetting(parcel)
        }

        override fun newArray(size: Int): Array<UserFavoriteSetting?> {
            return arrayOfNulls(size)
        }
    }

    fun key(): String {
        // Joins type and id with a colon, so type "X" and id 12 give "X:12". Two settings with the
        // same type and id share a key whatever their names or flags.
        return String.format("%s:%d", target_type, target_id)
    }

    fun targetType(): CalendarType {
        return CalendarType.get(target_type)
    }
}
