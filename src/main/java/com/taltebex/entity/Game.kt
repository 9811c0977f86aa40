/*
 * Holds one game as a mutable set of fields and derives display strings, calendar links,
 * certification and watchlist state from them. The battle flag steers most helpers: when set,
 * titles and certification come from the organizer and opponent teams, otherwise from name,
 * tournament and tournament group. relatedCalendarItems gathers the linked teams, league, place
 * and custom calendars as CalendarItem objects, and watchListed queries the default Realm for a
 * local watchlist row with this id. Parcel support writes a fixed subset of fields and reads it
 * back in the same order through CREATOR, recursing into the two nested game lists.
 */
package com.taltebex.entity

import android.os.Parcel
import android.os.Parcelable
import com.taltebex.realm.entity.LocalWatchlistGame
import io.realm.Realm
import org.joda.time.DateTime
import java.util.ArrayList

/**
 * Every field has a default or is lateinit, so the empty constructor yields an instance that is
 * then filled field by field, as the parcel constructor does.
 */
class Game constructor() : Parcelable {

    var id: Int = 0
    var title: String = ""
    var title_mnemonic: String = ""
    var name: String = ""
    var start_at: DateTime? = null
    var end_at: DateTime? = null
    var start_time: String = ""
    var result_day_string: String = ""
    var day_of_week_labels: String = ""
    var league_id: Int = 0
    var league: League? = null
    var organizer: TeamAndPlayer? = null
    var opponent: TeamAndPlayer? = null
    var tags: List<Tag> = listOf()
    var lives: List<Live> = listOf()
    var favorite_count: Int = 0
    var comment_count: Int = 0
    var watchlist_count: Int = 0
    var has_ticket: Boolean = false
    var has_live: Boolean = false
    var has_online_live: Boolean = false
    var has_tv_live: Boolean = false
    var is_undecided: Boolean = false
    var on_air: Boolean = false
    var battle: Boolean = false
    var tickets: List<Ticket> = listOf()
    var organizer_name: String? = null
    var opponent_name: String? = null
    var organizer_free_name: String? = null
    var opponent_free_name: String? = null
    var hold_game_information_pvs: List<PublicViewing> = listOf()
    var sport: Sport? = null
    var game_place: GamePlace? = null
    var organizer_games: List<Game> = listOf()
    var opponent_games: List<Game> = listOf()
    var custom_calendars: List<CustomCalendar> = listOf()
    var tournament: Tournament? = null
    var tournament_group: TournamentGroup? = null
    var delay_flg: Boolean = false
    var team_and_players: List<TeamAndPlayer> = listOf()
    var spot_new: SpotNew? = null
    /**
     * Nothing in this class assigns this, so reading it before outside code sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user_favorite_game: UserFavoriteGame
    var hold_game_information_popup: GamePopup? = null
    var favorited: Boolean = false
    /**
     * Like user_favorite_game, these stay unset until assigned from outside.
     */
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime

    var distance: Double = 0.0
    var comment: String? = null
    var has_free_live: Boolean = false
    var previous_game_flg: Boolean = false

    /**
     * Starts from the league name, or empty without a league, and for battles appends the
     * tournament name and then the group name, each after one space. Example: league "L",
     * tournament "T", no group gives "L T"; with no league the result is " T", with a leading
     * space.
     */
    fun leaguesTitle(): String {
        var title = league?.name ?: ""
        if (battle) {
            tournament?.let {
                title = String.format("%s %s", title, it.name)
            }
            tournament_group?.let {
                title = String.format("%s %s", title, it.name)
            }
        }
        return title
    }

    /**
     * Complement of liveService: each live lands in exactly one of the two lists, keeping its
     * order.
     */
    fun liveOtherService(): List<Live> {
        return lives.filter { it.isLiveService.not() }
    }

    fun liveService(): List<Live> {
        return lives.filter { it.isLiveService }
    }

    fun officialCertificate(): Boolean {

        return if (battle) {
            // Elvis binds tighter than ||, so a missing team counts as false and either team being
            // certified is enough.
            organizer?.official_certificate ?: false || opponent?.official_certificate ?: false
        }
        else {
            // Non-battle games check the group first, then the tournament; either one being
            // certified is enough.
            tournament_group?.official_certificate ?: false || tournament?.official_certificate ?: false
        }
    }

    /**
     * Order is fixed: organizer (marked as home team) and opponent only for battles, then league,
     * place and custom calendars in list order. Absent parts are skipped, so a non-battle game
     * with none of these set returns an empty list.
     */
    fun relatedCalendarItems(): List<CalendarItem> {
        val result = ArrayList<CalendarItem>()
        if (this.battle) {
            this.organizer?.let {
                val o = CalendarItem(it)
                o.isHomeTeam = true
                result.add(o)
            }
            this.opponent?.let {
                result.add(CalendarItem(it))
            }
        }
        this.league?.let {
            result.add(CalendarItem(it))
        }
        this.game_place?.let {
            result.add(CalendarItem(it))
        }
        if (!this.custom_calendars.isEmpty()) {
            val calendars = ArrayList<CalendarItem>()
            for (custom: CustomCalendar in this.custom_calendars) {
                calendars.add(CalendarItem(custom))
            }
            result.addAll(calendars)
        }
        return result
    }

    /**
     * Joins the pieces with " | ". Example: mnemonic "ML", tournament "Cup" and a battle named
     * "Final" give "ML | Cup | Final". Without a league the result starts with " | ", and
     * non-battle games never get the name appended.
     */
    fun subTitleFeatureCalendar(): String {
        var subTitle = league?.nameMnemonic() ?: ""
        tournament?.let {
            subTitle = String.format("%s | %s", subTitle, it.name)
        }

        if (battle && !name.isBlank()) return String.format("%s | %s", subTitle, name)

        return subTitle
    }

    fun titleFeatureCalendar(): String {
        return if (this.battle) {
            // Free-text names take priority over team mnemonics; when both are missing, the fixed
            // placeholder label is used.
            val awayTeam = this.organizer_free_name ?: this.organizer?.nameMnemonic() ?: "未定"
            val homeTeam = this.opponent_free_name ?: this.opponent?.nameMnemonic() ?: "未定"
            String.format("%s vs %s", awayTeam, homeTeam)
        } else {
            // Non-battle games use the raw name here, without the tournament prefixes that
            // titleMnemonic adds.
            this.name
        }
    }

    /**
     * Battle titles match titleFeatureCalendar. Otherwise the group name and then the tournament
     * mnemonic are prepended, so tournament mnemonic "T", group "G" and name "N" give "T G N".
     */
    fun titleMnemonic(): String {
        return if (this.battle) {
            val awayTeam = this.organizer_free_name ?: this.organizer?.nameMnemonic() ?: "未定"
            val homeTeam = this.opponent_free_name ?: this.opponent?.nameMnemonic() ?: "未定"
            String.format("%s vs %s", awayTeam, homeTeam)
        } else {
            var title = this.name
            this.tournament_group?.let {
                title = String.format("%s %s", it.name, title)
            }
            this.tournament?.let {
                title = String.format("%s %s", it.nameMnemonic(), title)
            }
            title
        }
    }

    //ウォッチリスト登録されているかどうのか
    fun watchListed(): Boolean {
        // use closes the Realm instance even if the query throws. All local watchlist rows are
        // loaded and then filtered by id in memory, and one match is enough to return true.
        return Realm.getDefaultInstance().use { realm ->
            val list = realm.where(LocalWatchlistGame::class.java).findAll()
            list.filter { it.holdGameInformationId == this.id }.isNotEmpty()
        }
    }

    /**
     * Reads must follow writeToParcel field for field and type for type, or every later value
     * shifts. Only these fields travel: league, teams, lists other than the two game lists, and
     * the DateTime fields come back as defaults, and reading user_favorite_game, created_at or
     * updated_at on a copy throws because those lateinit fields are never set.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString() ?: ""
        title_mnemonic = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        league_id = parcel.readInt()
        favorite_count = parcel.readInt()
        comment_count = parcel.readInt()
        watchlist_count = parcel.readInt()
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        has_ticket = parcel.readByte() != 0.toByte()
        has_live = parcel.readByte() != 0.toByte()
        has_online_live = parcel.readByte() != 0.toByte()
        has_tv_live = parcel.readByte() != 0.toByte()
        is_undecided = parcel.readByte() != 0.toByte()
        on_air = parcel.readByte() != 0.toByte()
        battle = parcel.readByte() != 0.toByte()
        favorited = parcel.readByte() != 0.toByte()
        start_time = parcel.readString() ?: ""
        result_day_string = parcel.readString() ?: ""
        day_of_week_labels = parcel.readString() ?: ""
        distance = parcel.readDouble()
        // Nested games are rebuilt with this same CREATOR, so each of them carries its own nested
        // lists in turn; a null list read back becomes empty.
        organizer_games = parcel.createTypedArrayList(CREATOR) ?: listOf()
        opponent_games = parcel.createTypedArrayList(CREATOR) ?: listOf()
        // comment is the only string here that can come back null; the strings above fall back to
        // empty.
        comment = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(title_mnemonic)
        parcel.writeString(name)
        parcel.writeInt(league_id)
        parcel.writeInt(favorite_count)
        parcel.writeInt(comment_count)
        parcel.writeInt(watchlist_count)
        parcel.writeByte(if (has_ticket) 1 else 0)
        parcel.writeByte(if (has_live) 1 else 0)
        parcel.writeByte(if (has_online_live) 1 else 0)
        parcel.writeByte(if (has_tv_live) 1 else 0)
        parcel.writeByte(if (is_undecided) 1 else 0)
        parcel.writeByte(if (on_air) 1 else 0)
        parcel.writeByte(if (battle) 1 else 0)
        parcel.writeByte(if (favorited) 1 else 0)
        parcel.writeString(start_time)
        parcel.writeString(result_day_string)
        parcel.writeString(day_of_week_labels)
        parcel.writeDouble(distance)
        // writeTypedList writes a count followed by each game's own writeToParcel output, which is
        // the layout createTypedArrayList expects on the read side.
        parcel.writeTypedList(organizer_games)
        parcel.writeTypedList(opponent_games)
        parcel.writeString(comment)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion's name CREATOR becomes the static field that the Parcelable framework looks
     * up. newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            return Game(parcel)
        }

        override fun newArray(size: Int): Array<Game?> {
            return arrayOfNulls(size)
        }
    }
}
