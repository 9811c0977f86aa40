/*
 * Feeds a RecyclerView calendar of game days and manages the watch-list dialog each game row
 * opens. The caller pushes in per-day game counts and per-day game lists, and every change
 * rebuilds the flat items list of date headers, loading rows, game rows and a today row. Tapping a
 * game's watch-list icon adds the game to the watch list and favorites when it is not yet listed,
 * then opens a dialog with calendar-insert, share and remove actions. The dialog also shows
 * Facebook friends who plan to watch, gathered through a Graph request and then a server lookup in
 * a background task.
 */
package calendar

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.calendar.FbUserAdapter
import app.databinding.BaseGameInfoBinding
import app.databinding.DateHeaderBinding
import app.databinding.LoadingBinding
import app.databinding.SportDateBinding
import prefs.AppVersionProvider
import app.ui.AppConfig
import app.ui.WatchListGameDialog
import util.DateFormatter
import util.UrlOpener

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.login.widget.LoginButton
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication
import com.taltebex.entity.CalendarGame
import com.taltebex.entity.Sport
import com.taltebex.entity.WatchListGame
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.search.TodayGameListActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.WatchListGameService
import com.taltebex.realm.entity.LocalWatchlistGame

import io.reactivex.subjects.PublishSubject
import io.realm.Realm

import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

class CalendarAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Games already fetched, keyed by date key; a date with no entry here is shown as a loading
     * row.
     */
    private val gamesByDate = LinkedHashMap<String, List<CalendarGame>>()
    /**
     * Game count per date key in insertion order, which sets the order of dates in the list; dates
     * with a count of zero get no rows.
     */
    private val gamedayCounts = LinkedHashMap<String, Int>()
    /**
     * Flat adapter rows as (type, date key, game); the game is non-null only for GAME rows.
     */
    val items = mutableListOf<Triple<ItemType, String, CalendarGame?>>()
    private val today = DateTime()
    /**
     * Reassigned each time the watch-list dialog opens.
     */
    lateinit var callbackManager: CallbackManager
    /**
     * Emits the game of a tapped game row; completed when the adapter is detached from its
     * RecyclerView.
     */
    val clickSubject = PublishSubject.create<CalendarGame>()
    lateinit var calendarActivity: CalendarActivity
    private val fbConnectMessage = "Facebookを連携すると、この試合を"
    val noFriendsMessage = "まだこの試合を「みたい」友達いません"
    private val friendsPrompt = "「みたい」友達をチェックできます"
    val shareMessage = "試合情報シェアして一緒に応援しよう！"

    fun attachActivity(c: CalendarActivity) {
        calendarActivity = c
    }

    /**
     * Drops all counts and games, which leaves the item list empty.
     */
    fun reset() {
        gamesByDate.clear()
        gamedayCounts.clear()
        this.rebuildItems()
        notifyDataSetChanged()
    }

    /**
     * putAll keeps an existing key's position in the LinkedHashMap, so only new dates are appended
     * at the end.
     */
    fun setGamedays(hasGamedays: Map<String, Int>) {
        this.gamedayCounts.putAll(hasGamedays)
        this.rebuildItems()
        notifyDataSetChanged()
    }

    /**
     * Replaces any earlier list for the date, so a date's LOADING row turns into its GAME rows.
     */
    fun setGamesForDate(date: String, games: List<CalendarGame>) {
        this.gamesByDate[date] = games
        this.rebuildItems()
        notifyDataSetChanged()
    }

    /**
     * Finds the first row whose date key matches, which is that date's DATE header because
     * rebuildItems adds the header first; with no match it returns items.size, one past the last
     * row.
     */
    fun indexOfDate(dateKey: String): Int {
        var i = 0
        for (entry in this.items) {
            if (entry.second == dateKey) return i
            i += 1
        }
        return i
    }

    /**
     * Rows for each date come in this order: DATE header, then a LOADING row or the game rows,
     * then a TODAY row if the date is today. For example, counts {a:2, b:0, c:1} with games
     * fetched only for a give DATE a, GAME, GAME, DATE c, LOADING.
     */
    fun rebuildItems() {
        this.items.clear()
        for (entry in this.gamedayCounts.entries) {
            if (entry.value == 0) continue
            this.items.add(Triple(ItemType.DATE, entry.key, null))
            if (!this.gamesByDate.containsKey(entry.key)) {
                this.items.add(Triple(ItemType.LOADING, entry.key, null))
            } else {
                // An empty game list adds no rows, so the date shows only its header.
                this.gamesByDate[entry.key]?.let { games ->
                    for (game in games) this.items.add(Triple(ItemType.GAME, entry.key, game))
                }
            }

            // Compares against a fresh DateTime on each rebuild.
            if (entry.key == DateFormatter.toKey(DateTime())) {
                this.items.add(Triple(ItemType.TODAY, entry.key, null))
            }
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the row's layout resource id, which onCreateViewHolder inflates
        // directly.
        return this.items[position].first.rawValue
    }

    /**
     * Uses the order of gamedayCounts and ignores zero counts. indexOf gives -1 for an unknown
     * date, so the test becomes dates.size > 0 and the first key is returned; for the last date it
     * returns null.
     */
    fun getNextDate(date: String): String? {
        val dates = this.gamedayCounts.keys.toList()
        val i = dates.indexOf(date)
        return if (dates.size > i + 1) {
            val keys = this.gamedayCounts.keys.toList()
            keys[i + 1]
        } else {
            null
        }
    }

    fun getDateKey(position: Int): String {
        val entry = this.items[position]
        return entry.second
    }

    /**
     * Every row carries its date key, so this works at any position; the key must be a string
     * DateTime.parse accepts.
     */
    fun getDateAt(position: Int): DateTime {
        val dateStr = this.getDateKey(position)
        return DateTime.parse(dateStr)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateHolder) {
            this.bindDateHolder(holder, position)
        } else if (holder is TodayHolder) {
            this.bindTodayHolder(holder, position)
        } else if (holder is GameHolder) {
            this.bindGameHolder(holder, position)
        } else if (holder is PlaceholderHolder) this.bindPlaceholderHolder(holder, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Completing the subject means later row clicks are no longer forwarded to its
        // subscribers.
        this.clickSubject.onComplete()
    }

    fun bindDateHolder(holder: DateHolder, position: Int) {
        val date = this.getDateAt(position)
        val dateStr = DateFormatter.format(date, "MM/dd")
        holder.binding.date.text = dateStr
        holder.binding.weekDay.text = String.format("[%s]", DateFormatter.formatWeekday(date))
        // Joda's ISO day of week runs from 1 for Monday to 7 for Sunday, so 6 colours Saturday
        // blue and 7 colours Sunday red.
        val dayOfWeek = date.dayOfWeek().get()
        when (dayOfWeek) {
            6 -> {
                holder.binding.date.setTextColor(context.getResources().getColor(R.color.blue))
                holder.binding.weekDay.setTextColor(context.getResources().getColor(R.color.blue))
            }

            7 -> {
                holder.binding.date.setTextColor(context.getResources().getColor(R.color.red))
                holder.binding.weekDay.setTextColor(context.getResources().getColor(R.color.red))
            }

            else -> {
                // Each colour is set in every branch, because a recycled header may still carry a
                // weekend colour.
                holder.binding.date.setTextColor(context.getResources().getColor(R.color.white))
                holder.binding.weekDay.setTextColor(context.getResources().getColor(R.color.white))
            }
        }
    }

    fun bindGameHolder(holder: GameHolder, position: Int) {
        // Only GAME rows reach this method, and they always carry a game.
        val game = this.items[position].third!!
        holder.binding.thirdIcon.setColorFilter(context.getResources().getColor(R.color.white60))
        // The listed and unlisted icon and alpha pairs here match those set by AddWatchlistTask
        // and DeleteWatchlistTask after their server calls.
        if (game.watchListed()) {
            holder.binding.secondIcon.setImageResource(R.drawable.ic_watchlist_on)
            holder.binding.secondIcon.alpha = 1.0f
        } else {
            holder.binding.secondIcon.setImageResource(R.drawable.ic_watchlist_off)
            holder.binding.secondIcon.alpha = 0.7f
        }
        holder.binding.secondIcon.setOnClickListener {
            showAddWatchlistDialog(game, holder)
        }
        // A non-null title shows the info icon, and the text block appears only when the title is
        // not blank; a null title hides both.
        val title = game.popup_title
        if (title != null) {
            holder.binding.infoIcon.visibility = View.VISIBLE
            holder.binding.thirdLayout.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
            holder.binding.thirdText.text = title
        } else {
            holder.binding.infoIcon.visibility = View.GONE
            holder.binding.thirdLayout.visibility = View.GONE
        }
        holder.binding.thirdTitle.text = game.start_time
        holder.binding.secondSubtitle.text = game.organizer_name
        holder.binding.secondTitle.text = game.opponent_name
        holder.binding.thirdIcon.setImageResource(Sport.iconResource(context, game.sport_type_string))
        // Builds the league line, e.g. league L, tournament T and battle name N give "L | T | N";
        // a null league gives " | T".
        var leagueText = game.league_name ?: ""
        val tournament = game.tournament_name
        if (tournament != null) {
            if (!tournament.isBlank()) leagueText = "$leagueText | $tournament"
        }
        // A battle shows both teams and puts the game name in the league line, while other games
        // hide the teams and show the name on its own row unless blank.
        if (game.battle) {
            if (!game.name.isBlank()) leagueText = "$leagueText | ${game.name}"
            holder.binding.infoSubtitle.text = leagueText
            holder.binding.fourthText.visibility = View.GONE
            holder.binding.secondSubtitle.visibility = View.VISIBLE
            holder.binding.secondTitle.visibility = View.VISIBLE
        } else {
            holder.binding.infoSubtitle.text = leagueText
            holder.binding.fourthText.text = game.name
            holder.binding.fourthText.visibility = if (game.name.isBlank()) View.GONE else View.VISIBLE
            holder.binding.secondSubtitle.visibility = View.GONE
            holder.binding.secondTitle.visibility = View.GONE
        }
        holder.binding.infoTitle.text = game.game_place_name
        // Each bind subscribes the root view's clicks, mapped to this row's game, into
        // clickSubject.
        holder.binding.root.clicks()
            .map { game }
            .subscribe(this.clickSubject)
    }

    fun bindTodayHolder(holder: TodayHolder, position: Int) {
        holder.binding.root.clicks()
            .subscribe {
                // Passes the today-list activity class to UrlOpener.open.
                UrlOpener.open(context, TodayGameListActivity::class.java)
            }
    }

    fun bindPlaceholderHolder(holder: PlaceholderHolder, position: Int) {
        // Loading rows have nothing to bind
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id from ItemType, so the generated binding class identifies the row
        // kind; it inflates with a null parent and attachToParent false.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), viewType, null, false)
        return when (binding) {
            is DateHeaderBinding -> DateHolder(binding)
            is LoadingBinding -> PlaceholderHolder(binding)
            is SportDateBinding -> TodayHolder(binding)
            else -> GameHolder(binding as BaseGameInfoBinding)
        }
    }

    class DateHolder(val binding: DateHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class TodayHolder(val binding: SportDateBinding) : RecyclerView.ViewHolder(binding.root)

    class GameHolder(val binding: BaseGameInfoBinding) : RecyclerView.ViewHolder(binding.root)

    class PlaceholderHolder(private val binding: LoadingBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Sends the favorite request and ignores both the result and any error.
     */
    fun addFavorite(game: CalendarGame) {
        val service = RetrofitFactory.instance().create(FavoriteService::class.java)
        val obs = service.addFavoriteGame(game.id)
        obs.with().on(
            { },
            { }
        )
    }

    /**
     * Unlisted games are added to the watch list and favorites before the dialog opens; the dialog
     * opens in both cases.
     */
    fun showAddWatchlistDialog(game: CalendarGame, holder: GameHolder) {
        val isWatchListed = game.watchListed()
        if (!isWatchListed) {
            AddWatchlistTask(game, holder).execute()
            this.addFavorite(game)
        }

        val dialogBuilder = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.fragment_add_watchlist_game, null)
        // For these two literal start_time values the calendar-add row is hidden, and for any
        // other value it is shown.
        if (game.start_time == "未定" || game.start_time == "終日") {
            dialogView.findViewById<RelativeLayout>(R.id.manage_alart_container).setVisibility(View.GONE)
        } else {
            dialogView.findViewById<RelativeLayout>(R.id.manage_alart_container).setVisibility(View.VISIBLE)
        }

        // Blank team names are replaced by the same literal shown for an undecided start time.
        val organizerName = if (game.organizer_name.length > 0) game.organizer_name else "未定"
        val opponentName = if (game.opponent_name.length > 0) game.opponent_name else "未定"
        val gameDayStr = "${game.result_day_string} [${game.day_of_week_labels}]"
        val startTimeStr = game.start_time
        var shareText = ""
        // Holds the place name and is passed to the share and calendar actions as the game place.
        val shareUrl = game.game_place_name
        var shareHashTag = ""
        val league = game.league_name
        // The hash-tag line follows the league-line pattern in bindGameHolder: league, then " |
        // tournament" when the tournament is not blank.
        if (league != null) shareHashTag = league
        val tournament = game.tournament_name
        if (tournament != null) {
            if (!tournament.isBlank()) shareHashTag = "$shareHashTag | $tournament"
        }
        // Battles add the game name to the hash-tag line, show both team names and share "#team1
        // vs #team2"; other games hide the team views and share the hash-tag line plus the name.
        if (game.battle) {
            dialogView.findViewById<TextView>(R.id.game_hash_tag).setText("$shareHashTag | ${game.name}")
            dialogView.findViewById<TextView>(R.id.game_time).setText("$gameDayStr　$startTimeStr")
            dialogView.findViewById<TextView>(R.id.organizer_name_1).setText(organizerName)
            dialogView.findViewById<TextView>(R.id.organizer_name_2).setText(opponentName)
            shareText = "$shareText#$organizerName vs #$opponentName"
        } else {
            dialogView.findViewById<TextView>(R.id.game_time).setText("$gameDayStr　$startTimeStr")
            dialogView.findViewById<TextView>(R.id.game_hash_tag).setText(shareHashTag)
            dialogView.findViewById<TextView>(R.id.game_name).setText(game.name)
            dialogView.findViewById<TextView>(R.id.organizer_name_1).setVisibility(View.GONE)
            dialogView.findViewById<TextView>(R.id.organizer_name_2).setVisibility(View.GONE)
            shareText = "$shareText$shareHashTag ${game.name}"
        }
        dialogView.findViewById<SimpleDraweeView>(R.id.ogp_image).setImageURI(game.ogpImageUrl)
        // The friends list stays hidden until FriendsLoadTask finds friends who plan to watch.
        dialogView.findViewById<LinearLayout>(R.id.user_list_container).setVisibility(View.GONE)
        val _mAlertDialog = dialogBuilder.setView(dialogView).show()

        // Refresh the friends section whenever the Facebook login state changes
        val tokenTracker = object : AccessTokenTracker() {
            // Logging out resets the dialog to the login prompt, and logging in loads friends with
            // the new token.
            override fun onCurrentAccessTokenChanged(oldToken: AccessToken?, currentToken: AccessToken?) {
                if (currentToken == null) {
                    showFacebookLoginPrompt(dialogView)
                } else {
                    loadFacebookFriends(dialogView, currentToken, game)
                }
            }
        }
        // Stops the tracker when the dialog closes so later token changes no longer update this
        // dialog's views.
        _mAlertDialog.setOnDismissListener { tokenTracker.stopTracking() }
        dialogView.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            onCloseClick(_mAlertDialog, it)
        }

        dialogView.findViewById<RelativeLayout>(R.id.manage_alart_container)
            .setOnClickListener {
                // Passes the hash-tag line as the event title prefix, the share text as the game
                // name and the place name as the location.
                addToCalendar(game, shareHashTag, shareText, shareUrl, this, it)
            }
        dialogView.findViewById<RelativeLayout>(R.id.share_button)
            .setOnClickListener {
                shareGame(game, gameDayStr, startTimeStr, shareText, shareUrl, this, it)
            }
        dialogView.findViewById<TextView>(R.id.remove_button)
            .setOnClickListener { onDeleteClick(this, game, holder, _mAlertDialog, it) }
        // The login button needs permission to read the user's friend list besides the public
        // profile.
        callbackManager = CallbackManager.Factory.create()
        dialogView.findViewById<LoginButton>(R.id.login_button).permissions = (listOf("user_friends", "public_profile"))
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        // An expired token is handled like a missing one and shows the login prompt.
        if (currentAccessToken != null && !currentAccessToken.isExpired) {
            loadFacebookFriends(dialogView, currentAccessToken, game)
        } else {
            showFacebookLoginPrompt(dialogView)
        }
    }


    /**
     * Asks the Graph API for the user's friends asynchronously and hands the reply to
     * onFriendsLoaded for this dialog and game.
     */
    fun loadFacebookFriends(mDialog: View, accessToken: AccessToken, item: CalendarGame) {
        val userId = accessToken.userId
        TaltebexApplication.instance.fetchFacebookFriends()
        GraphRequest(
            accessToken,
            "/$userId/friends",
            null as Bundle?,
            HttpMethod.GET,
            { response ->
                onFriendsLoaded(mDialog, item, response)
            }
        ).executeAsync()
    }


    /**
     * Restores the login-prompt state: prompt texts and OGP image shown, friends list and its
     * container hidden.
     */
    fun showFacebookLoginPrompt(mDialog: View) {
        mDialog.findViewById<TextView>(R.id.main_message).setText(fbConnectMessage)
        mDialog.findViewById<TextView>(R.id.sub_message).setText(friendsPrompt)
        mDialog.findViewById<SimpleDraweeView>(R.id.ogp_image).setVisibility(View.VISIBLE)
        mDialog.findViewById<ListView>(R.id.friends_list).setVisibility(View.GONE)
        mDialog.findViewById<LinearLayout>(R.id.user_list_container).setVisibility(View.GONE)
    }

    /**
     * Runs removeFromWatchList off the main thread; onPostExecute runs on the main thread, where
     * the row's icon may be changed.
     */
    inner class DeleteWatchlistTask(private val game: CalendarGame, private val holder: GameHolder) : AsyncTask<String, String, String>() {
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // "OK" switches the row to the unlisted icon and "ERROR" shows a toast; an empty
            // result changes nothing.
            if (result == "OK") {
                holder.binding.secondIcon.setImageResource(R.drawable.ic_watchlist_off)
                holder.binding.secondIcon.alpha = 0.7f
            } else if (result == "ERROR") {
                Toast.makeText(context, "見たいを削除出来ません", Toast.LENGTH_SHORT).show()
            }
        }

        override fun doInBackground(vararg p0: String?): String {
            return removeFromWatchList(game, holder)
        }
    }

    /**
     * Runs addToWatchList off the main thread and, on "OK", switches the row to the listed icon on
     * the main thread.
     */
    inner class AddWatchlistTask(private val game: CalendarGame, private val holder: GameHolder) : AsyncTask<String, String, String>() {
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // "OK" sets the listed icon and "ERROR" shows a toast; an empty result changes
            // nothing.
            if (result == "OK") {
                holder.binding.secondIcon.setImageResource(R.drawable.ic_watchlist_on)
                holder.binding.secondIcon.alpha = 1.0f
            } else if (result == "ERROR") {
                Toast.makeText(context, "見たいを追加出来ません", Toast.LENGTH_SHORT).show()
            }
        }

        override fun doInBackground(vararg p0: String?): String {
            return addToWatchList(game)
        }
    }


    /**
     * Returns "ERROR" at once with no request when there is no stored user id; the Realm instance
     * is closed on both return paths.
     */
    fun addToWatchList(item: CalendarGame): String {
        var result = ""
        val realm = Realm.getDefaultInstance()
        val appVersionProvider = AppVersionProvider(context)
        val userId = appVersionProvider.userId
        if (userId == null) {
            realm.close()
            return "ERROR"
        }
        val service = RetrofitFactory.instance().create(WatchListGameService::class.java)
        // Sends the keys of the app's Facebook id map along with the game id.
        val observable = service.addWatchListGame(item.id, ArrayList(TaltebexApplication.fbIdMap.keys))
        // result stays empty unless a callback sets it before on returns.
        observable.on(
            { response ->
                if (response.result) {
                    // Only a server reply with result true writes the local watch-list row, in an
                    // async Realm transaction.
                    realm.executeTransactionAsync { localRealm: Realm ->
                        val watchListGame = WatchListGame(userId, item.id)
                        localRealm.insert(LocalWatchlistGame.createInstance(watchListGame))
                    }
                    result = "OK"
                }
            },
            { result = "ERROR" }
        )
        realm.close()
        return result
    }

    /**
     * Deletes on the server, then removes every local watch-list row for this game id; result
     * stays empty unless a callback sets it before on returns.
     */
    fun removeFromWatchList(item: CalendarGame, holder: GameHolder): String {
        var result = ""
        val realm = Realm.getDefaultInstance()
        val service = RetrofitFactory.instance().create(WatchListGameService::class.java)
        val observable = service.deleteWatchListGame(item.id, ArrayList(TaltebexApplication.fbIdMap.keys))
        observable.on(
            { response ->
                if (response.result) {
                    realm.executeTransactionAsync { localRealm: Realm ->
                        val results = localRealm.where(LocalWatchlistGame::class.java).findAll()
                        // Matches are collected first and deleted afterwards so the live query
                        // results are not changed while they are iterated.
                        val filtered = mutableListOf<LocalWatchlistGame>()
                        for (game in results) {
                            if (game.holdGameInformationId == item.id) {
                                filtered.add(game)
                            }
                        }
                        for (entry in filtered) {
                            entry.deleteFromRealm()
                        }
                    }
                    result = "OK"
                }
            },
            { result = "ERROR" }
        )
        realm.close()
        return result
    }


    /**
     * Asks the server which of the given Facebook ids plan to watch the game, then fills the
     * dialog with their names from friendsData.
     */
    inner class FriendsLoadTask(
        private val gameId: Int,
        private val fbIdArray: Array<String>,
        private val nameArray: Array<String>,
        private val dialogView: View,
        private val friendsData: JSONArray,
        private val ogpImageUrl: String
    ) : AsyncTask<String, String, String>() {
        /**
         * Set in the same callback that sets result to "OK", so it is read only after a successful
         * reply.
         */
        lateinit var apiResponse: List<String>

        override fun doInBackground(vararg p0: String?): String {
            var result = ""
            val service = RetrofitFactory.instance().create(WatchListGameService::class.java)
            // joinToString uses ", " as its separator and the regex strips all whitespace, so
            // ["1","2"] becomes "1,2".
            val obs = service.getWatchListFriends(this.gameId, Regex("\\s").replace(this.fbIdArray.joinToString(), ""))
            obs.on(
                { response ->
                    this.apiResponse = response.fb_ids.toList()
                    result = "OK"
                },
                { result = "Error" }
            )
            return result
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            var resultNameArray = arrayOf<String>()
            var resultIdArray = arrayOf<String>()
            // Any result other than "OK" leaves the dialog as it was.
            if ((result == "OK")) {
                // No friends watching shows the same messages as an empty friend list in
                // onFriendsLoaded.
                if (apiResponse.size == 0) {
                    this.dialogView.findViewById<TextView>(R.id.main_message).setText(this@CalendarAdapter.noFriendsMessage)
                    this.dialogView.findViewById<TextView>(R.id.sub_message).setText(this@CalendarAdapter.shareMessage)
                    this.dialogView.findViewById<SimpleDraweeView>(R.id.ogp_image).setVisibility(View.VISIBLE)
                    dialogView.findViewById<ListView>(R.id.friends_list).setVisibility(View.GONE)
                    this.dialogView.findViewById<LinearLayout>(R.id.user_list_container).setVisibility(View.GONE)
                } else {
                    // The count comes from the server reply, even for ids that have no match in
                    // friendsData.
                    this.dialogView.findViewById<TextView>(R.id.main_message).setText(
                        "あなたの他に ${this.apiResponse.size} 人の友人が観戦予定です"
                    )
                    this.dialogView.findViewById<TextView>(R.id.sub_message).setText("")
                    // Names are gathered in the order of the server reply, with one pass over
                    // friendsData for each returned id.
                    for (fbId in this.apiResponse) {
                        for (i in 0 until this.friendsData.length()) {
                            val friend = this.friendsData.getJSONObject(i)
                            if (friend.getString("id") == fbId) {
                                val nameString = friend.getString("name")
                                resultNameArray += nameString
                                resultIdArray += fbId
                            }
                        }
                    }
                    this.dialogView.findViewById<ListView>(R.id.friends_list).setAdapter(
                        FbUserAdapter(context, resultNameArray, resultIdArray)
                    )
                    this.dialogView.findViewById<SimpleDraweeView>(R.id.ogp_image).setVisibility(View.GONE)
                    this.dialogView.findViewById<ListView>(R.id.friends_list).setVisibility(View.VISIBLE)
                    this.dialogView.findViewById<LinearLayout>(R.id.user_list_container).setVisibility(View.VISIBLE)
                    this.dialogView.findViewById<SimpleDraweeView>(R.id.default_player_image)
                        .setImageURI(this.ogpImageUrl)
                    this.dialogView.findViewById<TextView>(R.id.default_player_image_name)
                        .setText("特別な画像と一緒に試合情報をシェアしよう！")
                }
            }
        }
    }

    /**
     * Asks for confirmation before removing; confirming runs DeleteWatchlistTask and closes both
     * this dialog and the watch-list dialog.
     */
    fun showDeleteDialog(item: CalendarGame, holder: GameHolder, mAlertDialog: AlertDialog) {
        val dialog = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.fragment_delete_watchlist_game, null)
        val organizerName = if (item.organizer_name.length > 0) item.organizer_name else "未定"
        val opponentName = if (item.opponent_name.length > 0) item.opponent_name else "未定"
        val gameDayStr = "${item.result_day_string} [${item.day_of_week_labels}]"
        val startTime = item.start_time
        dialogView.findViewById<TextView>(R.id.delete_organizer_name).setText(organizerName)
        dialogView.findViewById<TextView>(R.id.delete_opponent_name).setText(opponentName)
        // The league name, or an empty string, is placed directly before the game name with no
        // separator.
        dialogView.findViewById<TextView>(R.id.delete_game_name).setText((item.league_name ?: "") + item.name)
        dialogView.findViewById<TextView>(R.id.delete_game_time).setText("$gameDayStr　$startTime")
        val dialog2 = dialog.setView(dialogView).show()
        val confirmTextView = dialogView.findViewById<TextView>(R.id.delete_button)
        confirmTextView.clicks()
            .subscribe {
                DeleteWatchlistTask(item, holder).execute()
                mAlertDialog.dismiss()
                dialog2.dismiss()
            }
        val cancelTextView = dialogView.findViewById<TextView>(R.id.cancel_button)
        cancelTextView.clicks()
            .subscribe {
                // Cancelling also closes the watch-list dialog under this one.
                mAlertDialog.dismiss()
                dialog2.dismiss()
            }
    }

    private fun onFriendsLoaded(mDialog: View, game: CalendarGame, response: GraphResponse) {
        // A reply with no JSON body leaves the dialog unchanged.
        if (response.jsonObject != null) {
            val data = response.jsonObject
            val jsonObject = JSONObject(data.toString())
            val friendsData = JSONArray(jsonObject.getString("data"))
            // An empty friend list shows the no-friends messages and makes no server call.
            if (friendsData.length() == 0) {
                mDialog.findViewById<TextView>(R.id.main_message).setText(noFriendsMessage)
                mDialog.findViewById<TextView>(R.id.sub_message).setText(this.shareMessage)
            } else {
                var resultIdArray = arrayOf<String>()
                var resultNameArray = arrayOf<String>()
                for (i in 0 until friendsData.length()) {
                    val friend = friendsData.getJSONObject(i)
                    val nameString = friend.getString("name")
                    val idString = friend.getString("id")
                    // Each friend's id goes into resultNameArray, which is passed as the fbIdArray
                    // parameter, so FriendsLoadTask sends friend ids to the server.
                    resultIdArray += nameString
                    resultNameArray += idString
                }
                FriendsLoadTask(game.id, resultNameArray, resultIdArray, mDialog, friendsData, game.ogpImageUrl).execute()
            }
        }
    }

    companion object {
        private fun onCloseClick(mAlertDialog: AlertDialog, v: View) {
            mAlertDialog.dismiss()
        }

        /**
         * Removing from the dialog goes through the confirmation dialog, not straight to the
         * server.
         */
        private fun onDeleteClick(calendarAdapter: CalendarAdapter, game: CalendarGame, holder: GameHolder, mAlertDialog: AlertDialog, v: View) {
            calendarAdapter.showDeleteDialog(game, holder, mAlertDialog)
        }

        private fun shareGame(game: CalendarGame, gameDay: String, gameTime: String?, gameName: String, gamePlace: String?, calendarAdapter: CalendarAdapter, v: View) {
            // The web link is AppConfig.webBaseUrl followed by "games/" and the game id, passed to
            // WatchListGameDialog with the share text.
            val tmpShareText = AppConfig.webBaseUrl + "games/${game.id}"
            val shareText = "#スポカレ でこの試合を「みたい」しました▼\n${gameDay}　${gameTime}　${gameName}　${gamePlace}"
            WatchListGameDialog(calendarAdapter.context).shareText(shareText, tmpShareText)
        }

        private fun addToCalendar(game: CalendarGame, title: String, gameName: String, gamePlace: String?, calendarAdapter: CalendarAdapter, v: View) {
            // The app deep link for the game goes into the event description.
            val tmpShareText = "taltebex:///games/${game.id}"
            AnalyticsTracker().track(AnalyticsEvent.action_tap_calendar_share)
            // Both times are nullable, and a null start also leaves the end null even when end_at
            // is missing.
            val beginTime = game.start_at?.getMillis()
            var endTime = game.end_at?.getMillis()
            if (game.end_at == null) {
                // Without an end time the event is assumed to last three hours
                endTime = game.start_at?.getMillis()?.plus(3 * 1000 * 60 * 60)
            }
            // Opens the system calendar's insert screen with the event pre-filled and marked busy;
            // nothing is written until the user saves there.
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, title + " " + gameName)
                .putExtra(CalendarContract.Events.DESCRIPTION, tmpShareText)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, gamePlace)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            calendarAdapter.context.startActivity(intent)
        }
    }

    /**
     * rawValue is the row's layout id and also its view type, so each row kind needs its own
     * layout.
     */
    enum class ItemType(val rawValue: Int) {
        DATE(R.layout.item_calendar_date_header),
        GAME(R.layout.item_calendar_game),
        TODAY(R.layout.item_calendar_today),
        LOADING(R.layout.item_calendar_date_loading)
    }
}
