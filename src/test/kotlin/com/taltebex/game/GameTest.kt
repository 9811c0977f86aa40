/*
 * Tests the game detail screen in GameActivity against the in-process server and the local Realm
 * store. Each test logs in a guest, may seed the server user's favoriteGames or watchlist map,
 * opens game 2, then drives buttons, fragments and dialogs and polls both the user record and
 * stored() for the result. open waits until the page is loaded, and dialogView always reads the
 * most recently shown dialog.
 */
package com.taltebex.game

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.feature.game.AddFavoriteGamePopupFragement
import com.taltebex.feature.game.GameActivity
import com.taltebex.feature.game.GameNotificationSettingFragement
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.service.AuthService
import com.taltebex.realm.entity.LocalWatchlistGame
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import prefs.AppVersionProvider
import storage.UuidProvider

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Registers this device as the walkthrough does and returns the server's user. */
    private fun login(): apiserver.ApiServer.User {
        // also runs before blockingGet subscribes, so the server is read before the login request
        // is sent.
        val r = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).getUuid()).also { AppRun.server }.blockingGet()
        AppVersionProvider(app).saveLogin(r.token, r.user)
        return AppRun.server.user(r.token)!!
    }

    private fun open(id: Int): GameActivity {
        val game = AppRun.launch(GameActivity::class.java, GameActivity.createIntent(app, id))
        // The scroll container turning visible is taken as the page having loaded its game.
        assertTrue(AppRun.waitFor { game.binding.scrollContainer.visibility == View.VISIBLE })
        return game
    }

    /**
     * Watchlist game ids held in the default Realm, in query result order.
     */
    private fun stored() = Realm.getDefaultInstance().where(LocalWatchlistGame::class.java).findAll().map { it.holdGameInformationId }

    /**
     * Reads the latest dialog only, so once a new dialog opens the earlier one is no longer
     * reachable here.
     */
    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    @Test
    fun gameShowsItsDataFavouritesAndWatches() {
        val user = login()
        val game = open(2)
        val texts = AppRun.texts(game.window.decorView)
        assertTrue(texts.containsAll(listOf("J1リーグ", "第15節", "東京C", "横浜B", "東京国立スタジアム", "スポーツライブ+", "チケットセンター", "東京Cの関連試合")))
        // Opening the page must leave a "games" log for game 2 on the server.
        assertTrue(AppRun.server.logs().any { it["log"] == "games" && it["target_id"] == 2 })

        game.binding.actionButton.performClick()
        // The favourite has to be stored on the server and shown in the card title; the popup
        // fragment follows in fragmentContainer.
        assertTrue(AppRun.waitFor { user.favoriteGames.containsKey(2) && game.binding.cardTitle.text == "マイカレンダーに追加済み" })
        assertTrue(AppRun.waitFor { game.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is AddFavoriteGamePopupFragement })

        game.binding.actionButtonTwo.performClick()
        assertTrue(AppRun.waitFor { stored() == listOf(2) && game.binding.labelFifteen.text == "観戦予定済み" })
        assertTrue(user.watchlist.containsKey(2))
        // Watching leaves the favourite as it was.
        AppRun.waitFor(1000) { !user.favoriteGames.containsKey(2) }
        assertTrue(user.favoriteGames.containsKey(2))
        // The watch dialog's hash tag joins the league and the round with " | ".
        assertEquals("J1リーグ | 第15節", (dialogView(R.id.game_hash_tag) as TextView).text.toString())
    }

    @Test
    fun favouriteOffDeletesItOnTheServer() {
        val user = login()
        // Seeding the server's favourite before opening makes the page start in its added state.
        user.favoriteGames[2] = mutableMapOf<String, Any>()
        val game = open(2)
        assertEquals("マイカレンダーに追加済み", game.binding.cardTitle.text.toString())

        game.binding.cardPanel.performClick()
        assertTrue(AppRun.waitFor { !user.favoriteGames.containsKey(2) && game.binding.cardTitle.text == "マイカレンダーに追加" })
        // Removing the favourite hides this block and leaves no popup fragment.
        assertEquals(View.GONE, game.binding.listBlockFour.visibility)
        assertEquals(null, game.supportFragmentManager.findFragmentById(R.id.fragmentContainer))
    }

    @Test
    fun notificationSwitchSavesItsFlagAndGoesBackWhenTheServerRefuses() {
        val user = login()
        user.favoriteGames[2] = mutableMapOf<String, Any>()
        val game = open(2)
        game.binding.listActionButton.performClick()
        val setting = { game.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? GameNotificationSettingFragement }
        // Waits until the fragment's view exists and its container is on screen before touching a
        // switch.
        assertTrue(AppRun.waitFor { setting()?.view != null && setting()!!.binding.container.isShown })
        val today: CompoundButton = setting()!!.binding.todaySwitch
        today.performClick()
        // The today switch maps to the server flag enable_start_day_notification.
        assertTrue(AppRun.waitFor { user.favoriteGames[2]?.get("enable_start_day_notification") == false })

        // The favourite is gone on the server, so the next change fails and the switch shows the saved flag.
        user.favoriteGames.remove(2)
        today.performClick()
        assertTrue(AppRun.waitFor { !today.isChecked })
    }

    @Test
    fun watchListDeleteRemovesItFromServerAndStore() {
        val user = login()
        // Seeded on the server only; the local store holds nothing yet.
        user.watchlist[2] = listOf()
        AppRun.launch(SplashActivity::class.java)
        // Launching the splash screen copies the server's watchlist into Realm.
        assertTrue(AppRun.waitFor { stored() == listOf(2) })
        val game = open(2)
        assertEquals("観戦予定済み", game.binding.labelFifteen.text.toString())

        game.binding.actionButtonTwo.performClick()
        // On a game already watched, the button opens a dialog with a remove button instead of
        // adding.
        assertTrue(AppRun.waitFor { dialogView(R.id.remove_button)?.isShown == true })
        val addDialog = ShadowDialog.getLatestDialog()
        dialogView(R.id.remove_button).performClick()
        // The result is not asserted; this waits for the confirmation dialog to become the latest
        // one.
        AppRun.waitFor { ShadowDialog.getLatestDialog() != addDialog }
        dialogView(R.id.delete_button).performClick()
        assertTrue(AppRun.waitFor { stored().isEmpty() && !user.watchlist.containsKey(2) && game.binding.labelFifteen.text == "観戦予定" })
        // By the end of the flow the first dialog is no longer showing.
        assertFalse(addDialog.isShowing)
    }
}
