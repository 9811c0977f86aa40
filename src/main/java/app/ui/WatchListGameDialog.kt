/*
 * Shows the dialog for adding a game to the user's watch list and keeps the server and the local
 * Realm store in step when the game is added or removed. Opening the add dialog starts an
 * AddGameTask when the game is not yet listed. Its background step calls the add endpoint and, on
 * a positive response, queues a Realm insert. The remove button opens a confirmation dialog;
 * confirming runs a DeleteGameTask, which calls the delete endpoint, queues a Realm delete and
 * then posts handleUpdate to the main thread. The dialog also offers a calendar insert, a share
 * chooser and a Facebook login prompt.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.AsyncTask
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import prefs.AppVersionProvider
import com.facebook.AccessToken
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.login.widget.LoginButton
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication
import com.taltebex.common.GameSnapshot
import com.taltebex.entity.WatchListGame
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.service.WatchListGameService
import com.taltebex.realm.entity.LocalWatchlistGame
import io.realm.Realm
import java.util.ArrayList
import com.taltebex.android.R.id as ViewIds

/**
 * The context given here is used by the tasks' toasts, showDeleteDialog and shareText;
 * showAddDialog uses its own context argument instead.
 */
class WatchListGameDialog(var context: Context) {
    /**
     * Set as the main and sub texts by showLoginPrompt when there is no valid Facebook token.
     */
    private val facebookLinkMessage = "Facebookを連携すると、この試合を"
    private val friendCheckMessage = "「みたい」友達をチェックできます"

    /**
     * Runs deleteWatchListGame2 off the main thread. Unlike AddGameTask it does not call
     * handleUpdate in onPostExecute, because removeWatchListGame posts it after the Realm rows are
     * gone.
     */
    inner class DeleteGameTask(
        private val item: GameSnapshot,
        private val handleUpdate: () -> Unit
    ) : AsyncTask<String, String, String>() {
        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)

            // Only "ERROR" shows a toast; "OK" and the empty string left by a negative server
            // response end silently.
            when (s) {
                "OK" -> {}
                "ERROR" -> Toast.makeText(context, "見たいを削除出来ません", Toast.LENGTH_SHORT).show()
            }
        }

        override fun doInBackground(vararg p0: String?): String? {
            return deleteWatchListGame2(item, handleUpdate)
        }
    }

    /**
     * Runs addWatchListGame2 off the main thread and reports the result in onPostExecute, which
     * runs on the main thread.
     */
    inner class AddGameTask(
        private val item: GameSnapshot,
        private val handleUpdate: () -> Unit
    ) : AsyncTask<String, String, String>() {

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)

            // The update callback runs on the main thread for every outcome, before the result is
            // checked. The delete path posts it to the main thread from inside the Realm transaction.
            handleUpdate()

            when (s) {
                "OK" -> {}
                "ERROR" -> Toast.makeText(context, "見たいを追加出来ません", Toast.LENGTH_SHORT).show()
            }
        }

        override fun doInBackground(vararg p0: String?): String? {
            return addWatchListGame2(item)
        }
    }

    /**
     * Returns "ERROR" when no value is available for versionCode or the request fails, "OK" when
     * the server accepts the add, and "" when it answers with result false.
     */
    fun addWatchListGame2(item: GameSnapshot) : String {
        val userId = item.gameId
        var result = ""
        val appVersionProvider = AppVersionProvider(context)
        // Whatever AppVersionProvider.userId yields is kept as versionCode and later becomes the
        // first argument of the WatchListGame written to Realm.
        val versionCode = appVersionProvider.userId

        //nullの場合はエラーとして処理を中断する
        if (versionCode == null) {
            return "ERROR"
        }

        //API接続処理
        val retrofit  = RetrofitFactory.instance()
        val service   = retrofit.create<WatchListGameService>(WatchListGameService::class.java)
        // Sends the game id, held here as userId, together with a list copy of the keys of
        // TaltebexApplication.fbIdMap.
        val observable = service.addWatchListGame(userId, ArrayList(TaltebexApplication.fbIdMap.keys))

        observable
            .on(
                { r ->
                    val resultResponse = r
                    // Only a positive result schedules the local insert; a false result leaves
                    // result as "".
                    if(resultResponse.result) {
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransactionAsync(
                                { bgRealm -> insertWatchListGame(versionCode, item, bgRealm) }
                            )
                        }
                        // Set when the Realm transaction is queued, not when it finishes, since
                        // executeTransactionAsync returns at once.
                        result = "OK"
                    }},
                { result = "ERROR" }
            )

        // The value returned is whatever the callbacks passed to on have set by the time on
        // returns.
        return result
    }

    /**
     * Works like addWatchListGame2 but calls the delete endpoint and, on success, removes every
     * matching local row. It needs no user value, so it has no early "ERROR" path.
     */
    fun deleteWatchListGame2(item: GameSnapshot, handleUpdate: () -> Unit) : String {
        val userId = item.gameId
        var result = ""

        //API接続処理
        val retrofit  = RetrofitFactory.instance()
        val service   = retrofit.create<WatchListGameService>(WatchListGameService::class.java)
        val observable = service.deleteWatchListGame(userId, ArrayList(TaltebexApplication.fbIdMap.keys))

        observable
            .on(
                { r ->
                    val resultResponse = r
                    if (resultResponse.result) {
                        Realm.getDefaultInstance().use { realm ->  //ローカルRealmデータベースを開く
                            realm.executeTransactionAsync(
                                { bgRealm -> removeWatchListGame(handleUpdate, item, bgRealm) }
                            )
                        }
                        result = "OK"
                    }
                },
                {result = "ERROR"}
            )

        return result
    }

    /**
     * Builds and shows the add dialog and returns its root view so the caller's handleLoggedIn can
     * fill it. With hideActions true, no add request is made and the remove button is hidden.
     */
    fun showAddDialog(context: Context, item: GameSnapshot, handleUpdate: (() -> Unit), handleLoggedIn: (View, AccessToken, GameSnapshot) -> Unit, hideActions: Boolean): View {
        //まだ見たいに登録されていなければ追加する
        if (!item.watchListed() && !hideActions) {
            // The add request is started before the views are built, so it runs while the dialog
            // is being shown.
            val task = AddGameTask(item, handleUpdate)
            task.execute()
        }

        val builder = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        val layoutInflater = LayoutInflater.from(context)
        val mDialog = layoutInflater.inflate(R.layout.fragment_add_watchlist_game, null)

        //開催時間が決まっている場合のみカレンダー追加ボタンを表示
        if (item.startTime == "未定" || item.startTime == "終日") {
            mDialog.findViewById<RelativeLayout>(ViewIds.manage_alart_container).visibility = View.GONE
        } else {
            mDialog.findViewById<RelativeLayout>(ViewIds.manage_alart_container).visibility = View.VISIBLE
        }

        //ホームチーム設定
        var homeTeamName = "未定"
        // A free-text name wins whenever it is non-null, even if empty; otherwise the registered
        // name is used when non-empty, else the placeholder stays.
        if (item.organizerFreeName != null) {
            homeTeamName = item.organizerFreeName!!
        } else if (item.organizerName.isNotEmpty()) {
            homeTeamName = item.organizerName
        }

        //アウェイチーム設定
        var awayTeamName = "未定"
        if (item.opponentFreeName != null) {
            awayTeamName = item.opponentFreeName!!
        } else if (item.opponentName.isNotEmpty()) {
            awayTeamName = item.opponentName
        }

        //日付設定
        val gameDay = item.resultDayString + " [" + item.dayOfWeekLabels + "]"

        //時間設定
        val gameTime = item.startTime

        //ゲーム名設定
        var gameName = ""

        //場所設定
        val gamePlace = item.gamePlaceName

        // 大会名設定
        var title = ""
        // Builds the heading from the league and tournament: "L" and "T" give "L | T", a null
        // league with "T" gives " | T", and a blank tournament adds nothing.
        if (item.leagueName != null) {
            title = item.leagueName!!
        }
        if (item.tournamentName != null) {
            val tournamentName = item.tournamentName!!
            if (!tournamentName.isBlank()) {
                title = "$title | $tournamentName"
            }
        }

        // Battle games show both teams and put the game name into the heading. Other games hide
        // the team views and show the name in its own view.
        if (item.isBattle) {
            mDialog.findViewById<TextView>(ViewIds.game_hash_tag).text = title + " | " + item.name //ゲーム名
            mDialog.findViewById<TextView>(ViewIds.game_time).text = gameDay + "　" + gameTime //開催日時
            mDialog.findViewById<TextView>(ViewIds.organizer_name_1).text = homeTeamName  //ホームチーム
            mDialog.findViewById<TextView>(ViewIds.organizer_name_2).text = awayTeamName //アウェイチーム
            // For home "A" and away "B" this gives "#A vs #B", reused by the calendar title and
            // the share text.
            gameName += "#$homeTeamName vs #$awayTeamName" // twitter・fb共有時のゲーム名(対戦型)

        } else {
            mDialog.findViewById<TextView>(ViewIds.game_time).text = gameDay + "　" + gameTime //開催日時
            mDialog.findViewById<TextView>(ViewIds.game_hash_tag).text = title //ゲーム・競技名
            mDialog.findViewById<TextView>(ViewIds.game_name).text = item.name //ゲーム名
            mDialog.findViewById<TextView>(ViewIds.organizer_name_1).visibility = View.GONE
            mDialog.findViewById<TextView>(ViewIds.organizer_name_2).visibility = View.GONE
            // With title "L | T" and name "N" this gives "L | T N".
            gameName += "$title ${item.name}"
        }

        if (hideActions) {
            mDialog.findViewById<TextView>(ViewIds.remove_button).visibility = View.GONE
            mDialog.findViewById<TextView>(ViewIds.remove_button).visibility = View.GONE
        }

        //ogp画像を設定
        mDialog.findViewById<SimpleDraweeView>(ViewIds.ogp_image).setImageURI(item.ogpImageUrl)

        // 友達リストは表示しない
        mDialog.findViewById<LinearLayout>(ViewIds.user_list_container).visibility = View.GONE

        // show() must run before the click handlers are bound, because the close, remove and
        // delete handlers need the AlertDialog it returns.
        val dialog = builder.setView(mDialog).show()

        //閉じるボタンの設定
        mDialog.findViewById<ImageView>(ViewIds.close_button).setOnClickListener { dismissDialog(dialog, it) }

        //カレンダーに追加ボタンの設定
        mDialog.findViewById<RelativeLayout>(ViewIds.manage_alart_container).setOnClickListener { addToCalendar(item, title, gameName, gamePlace, context, it) }

        //ツイッター・フェイスブックで教える　ボタンの設定
        mDialog.findViewById<RelativeLayout>(ViewIds.share_button).setOnClickListener { shareGame(item, gameDay, gameTime, gameName, gamePlace, context, it) }

        //見たい！削除ボタンのイベント登録
        mDialog.findViewById<TextView>(ViewIds.remove_button).setOnClickListener { onDeleteClick(this, item, handleUpdate, dialog, it) }

        //Facebookログインボタンを設定
        val loginButton = mDialog.findViewById<LoginButton>(ViewIds.login_button)
        // Requests friend-list and public-profile permissions when the user logs in through this
        // button.
        loginButton.permissions = listOf("user_friends", "public_profile")

        // A current, unexpired token hands the view to handleLoggedIn; a missing or expired one
        // shows the login prompt instead.
        val token = AccessToken.getCurrentAccessToken()
        if (token != null && !token.isExpired) {
            handleLoggedIn.invoke(mDialog, token, item)
        } else {
            showLoginPrompt(mDialog)
        }
        return mDialog
    }

    /**
     * The add dialog is passed in so that both dialogs close together on either confirm or cancel.
     */
    fun showDeleteDialog(item: GameSnapshot, handleUpdate: () -> Unit, addDialog: AlertDialog) {
        val builder = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        val layoutInflater = LayoutInflater.from(context)
        val mDialog = layoutInflater.inflate(R.layout.fragment_delete_watchlist_game, null)

        //ホームチーム設定
        var homeTeamName = "未定"
        if (item.organizerFreeName != null) {
            homeTeamName = item.organizerFreeName!!
        } else if (item.organizerName.isNotEmpty()) {
            homeTeamName = item.organizerName
        }

        //アウェイチーム設定
        var awayTeamName = "未定"
        if (item.opponentFreeName != null) {
            awayTeamName = item.opponentFreeName!!
        } else if (item.opponentName.isNotEmpty()) {
            awayTeamName = item.opponentName
        }

        //日付設定
        val gameDay = item.resultDayString + " [" + item.dayOfWeekLabels + "]"

        //時間設定
        val gameTime = item.startTime

        // The team names are chosen by the same fallback rules as in showAddDialog.
        mDialog.findViewById<TextView>(ViewIds.delete_organizer_name).text = homeTeamName
        mDialog.findViewById<TextView>(ViewIds.delete_opponent_name).text = awayTeamName
        mDialog.findViewById<TextView>(ViewIds.delete_game_name).text = item.leagueName + item.name
        mDialog.findViewById<TextView>(ViewIds.delete_game_time).text = gameDay + "　" + gameTime

        val dialog = builder.setView(mDialog).show()

        val deleteTextView = mDialog.findViewById<TextView>(ViewIds.delete_button)

        // Each click on delete starts a new DeleteGameTask through onDeleteConfirmed and dismisses
        // both dialogs.
        deleteTextView.clicks()
            .subscribe {
                onDeleteConfirmed(this, item, handleUpdate, addDialog, dialog)
            }

        val cancelTextView = mDialog.findViewById<TextView>(ViewIds.cancel_button)
        cancelTextView.clicks()
            .subscribe {
                onDeleteCancelled(addDialog, dialog)
            }
    }


    /**
     * Replaces the message texts with the Facebook-link prompt, keeps the image visible and hides
     * both friend views.
     */
    fun showLoginPrompt(mDialog: View) {
        mDialog.findViewById<TextView>(ViewIds.main_message).text = facebookLinkMessage

        mDialog.findViewById<TextView>(ViewIds.sub_message).text = friendCheckMessage

        val profilePictureView = mDialog.findViewById<SimpleDraweeView>(ViewIds.ogp_image)
        profilePictureView.visibility = View.VISIBLE

        mDialog.findViewById<ListView>(ViewIds.friends_list).visibility = View.GONE

        // 友達リストは表示しない
        mDialog.findViewById<LinearLayout>(ViewIds.user_list_container).visibility = View.GONE

    }

    /**
     * Sends the text through a chooser. Facebook targets receive only the URL, Twitter targets
     * receive the app name as a hashtag, and every other app receives "text appName url".
     */
    fun shareText(text: String, url: String) {
        val strShareMessage = java.lang.String.format(
            "%s %s %s",
            text,
            context.getString(R.string.app_name),
            url
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, strShareMessage)

        val pm = context.packageManager
        val activities = pm.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        // With no matching apps the plain intent goes straight to the system chooser.
        if (activities.isEmpty()) {
            context.startActivity(Intent.createChooser(intent, "共有"))
        } else {
            val targetedShareIntents = ArrayList<Intent>()
            // Sorting by display label keeps the chooser entries in alphabetical order.
            java.util.Collections.sort(
                activities,
                ResolveInfo.DisplayNameComparator(context.packageManager)
            )
            for (app in activities) {
                val shareIntent = Intent(intent)
                val packageName = app.activityInfo.packageName
                // Each target gets its own copy of the base intent, so overriding the text here
                // does not affect other apps.
                when (packageName) {
                    "com.facebook.katana" -> {
                        // Facebookはリンクのみ付加
                        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                    }
                    "com.twitter.android" -> {
                        // Twitterはアプリ名をハッシュタグにする
                        val strTwitterMessage = java.lang.String.format(
                            "%s #%s %s",
                            text,
                            context.getString(R.string.app_name),
                            url
                        )
                        shareIntent.putExtra(Intent.EXTRA_TEXT, strTwitterMessage)
                    }
                }
                // Binding the copy to one activity lets the chooser list each app as a separate
                // labeled entry.
                shareIntent.setClassName(packageName, app.activityInfo.name)
                targetedShareIntents.add(
                    LabeledIntent(
                        shareIntent,
                        packageName,
                        app.loadLabel(pm),
                        app.icon
                    )
                )
            }
            // The last intent becomes the chooser's main target and is removed so that it is not
            // listed twice among the initial intents; the list cannot be empty here, because at
            // least one activity matched.
            val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(targetedShareIntents.size - 1), "共有")
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toTypedArray()
            )
            context.startActivity(chooserIntent)
        }
    }
     companion object {
         /**
          * Opens the calendar insert screen prefilled with the game's time, title, place and a
          * deep link, and records an analytics event first.
          */
         private fun addToCalendar(item: GameSnapshot, title: String, gameName: String, gamePlace: String?, context: Context, it: View?) {
             val startTime = item.startAt?.millis
             // 終了時刻が無い場合は開始から3時間とする
             val endTime = if (item.endAt != null) {
                 item.endAt!!.millis
             } else {
                 // Without an end time the event lasts three hours: a start of 1,000,000 ms gives
                 // an end of 1,000,000 + 10,800,000 = 11,800,000 ms. With no start, both times
                 // stay null.
                 item.startAt?.let { start -> start.millis + 3 * 60 * 60 * 1000 }
             }

             // The description carries an app link built from the game id, so the calendar entry
             // can point back to this game.
             val description = "taltebex:///games/" + item.gameId
             val analytics = AnalyticsTracker()
             analytics.track(AnalyticsEvent.action_tap_calendar_share)
             val mIntent =
                 Intent(Intent.ACTION_INSERT)
                     .setData(CalendarContract.Events.CONTENT_URI)
                     .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                     .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                     .putExtra(CalendarContract.Events.TITLE, if (item.isBattle) title + " " + gameName else gameName)
                     .putExtra(CalendarContract.Events.DESCRIPTION, description)
                     .putExtra(CalendarContract.Events.EVENT_LOCATION, gamePlace)
                     .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
             context.startActivity(mIntent)
         }

         /**
          * Creates a fresh WatchListGameDialog for the given context so that shareText resolves
          * apps and starts activities with that context.
          */
         private fun shareGame(item: GameSnapshot, gameDay: String, gameTime: String?, gameName: String, gamePlace: String?, context: Context, it: View?) {
             // The shared link is the web base URL plus "games/" and the game id.
             val holdGameUrl = AppConfig.webBaseUrl + "games/" + item.gameId
             val wLDialog = WatchListGameDialog(context)
             // The message joins the day, time, game name and place with full-width spaces after a
             // fixed first line.
             val shareMessage = "#スポカレ でこの試合を「みたい」しました▼" + "\n" +
                     gameDay + "　" + gameTime + "　" + gameName + "　" + gamePlace
             wLDialog.shareText(shareMessage, holdGameUrl)
         }

         /**
          * Opens the confirmation dialog on the instance that built the add dialog and passes the
          * add dialog along.
          */
         private fun onDeleteClick(owner: WatchListGameDialog, item: GameSnapshot, handleUpdate: () -> Unit, dialog: AlertDialog, view: View) {
             owner.showDeleteDialog(item, handleUpdate, dialog)
         }

         /**
          * The task is started before the dialogs close; its toast and the posted handleUpdate do
          * not depend on either dialog.
          */
         private fun onDeleteConfirmed(owner: WatchListGameDialog, item: GameSnapshot, handleUpdate: () -> Unit, addDialog: AlertDialog, dialog: AlertDialog) {
             val task = owner.DeleteGameTask(item, handleUpdate)
             task.execute()
             addDialog.dismiss()
             dialog.dismiss()
         }

         /**
          * Cancelling closes the add dialog as well as the confirmation.
          */
         private fun onDeleteCancelled(addDialog: AlertDialog, dialog: AlertDialog) {
             addDialog.dismiss()
             dialog.dismiss()
         }

         private fun dismissDialog(dialog: AlertDialog, view: View) {
             dialog.dismiss()
         }

         /**
          * Runs inside the background Realm transaction started by addWatchListGame2, which
          * commits the insert when this returns.
          */
         private fun insertWatchListGame(versionCode: Int, item: GameSnapshot, bgRealm: Realm) {
             // The local record pairs the user id with the game id.
             val watchListGameObj = WatchListGame(versionCode, item.gameId)
             val localWatchListGame = LocalWatchlistGame.createInstance(watchListGameObj)
             bgRealm.insert(localWatchListGame)
         }

         /**
          * Runs inside the background transaction from deleteWatchListGame2. Every local row whose
          * holdGameInformationId equals the game id is removed, so duplicates are all deleted.
          */
         private fun removeWatchListGame(handleUpdate: () -> Unit, item: GameSnapshot, bgRealm: Realm) {
             val watchListLocalGames = bgRealm.where(LocalWatchlistGame::class.java).findAll()
             val deleteItemList = ArrayList<LocalWatchlistGame>()
             // Rows are filtered in code after loading every LocalWatchlistGame row rather than by
             // a query condition.
             for (it in watchListLocalGames) {
                 if (it.holdGameInformationId == item.gameId) {
                     deleteItemList.add(it)
                 }
             }
             // Deletion happens in a second loop over the collected list, so no row is deleted
             // while the query results are being iterated.
             for (target in deleteItemList) {
                 target.deleteFromRealm()
             }
             // Posted to the main thread, which owns the views it updates, after the deletions.
             android.os.Handler(android.os.Looper.getMainLooper()).post { handleUpdate.invoke() }
         }
     }
}
