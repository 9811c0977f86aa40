/*
 * Drives the collection screens end to end under Robolectric against the in-process server reached
 * through AppRun.server, then checks both the views and the server's stored user. Each test first
 * logs in a guest through login, and the ApiServer.User it returns is polled as the screens post
 * their changes. Rows are found by their text through row and clicked through tap, which reads the
 * list again on every call, while drag plays touch events into the list's ItemTouchHelper to
 * reorder rows. Most server checks sit inside AppRun.waitFor because the screens send their
 * requests asynchronously.
 */
package com.taltebex.collection

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import calendar.CalendarItemFragment
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.collection.AddCollectionSettingActivity
import com.taltebex.feature.collection.AddCollectionTabActivity
import com.taltebex.feature.collection.CollectionActivity
import com.taltebex.feature.collection.CollectionSettingListActivity
import com.taltebex.feature.collection.DeleteCollectionSettingActivity
import com.taltebex.feature.game.GameActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.service.AuthService
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.LeagueService
import io.repro.android.Repro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppVersionProvider
import prefs.TutorialPreferences
import storage.UuidProvider

@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A guest logged in as the walkthrough does it, with these settings stored. */
    private fun login(vararg settings: Pair<String, Int>): ApiServer.User {
        // AppRun.server is read once before the first request; its value is not used here.
        AppRun.server
        val login = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).uuid).blockingGet()
        AppVersionProvider(app).saveLogin(login.token, login.user)
        val service = RetrofitFactory.instance().create(FavoriteService::class.java)
        // Each pair is (target type, target id), added with one blocking call at a time so they
        // are sent in argument order.
        settings.forEach { service.addFavoriteSetting(it.first, it.second).blockingGet() }
        // The !! requires the server to know the token it just issued.
        return AppRun.server.user(login.token)!!
    }

    /**
     * Lists target ids in the server's stored order, so comparing against a list also checks
     * ordering, e.g. listOf(1, 3) before a drag and listOf(3, 1) after it.
     */
    private fun ApiServer.User.targets() = settings.map { it["target_id"] }

    /**
     * Only children currently attached to the RecyclerView are searched, so a row scrolled out of
     * view gives null until the list is scrolled to it.
     */
    private fun row(list: RecyclerView, name: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in AppRun.texts(it) }

    /**
     * The list comes as a function so it is looked up again on each poll and on the click. The
     * call waits, failing with the name as its message, until a row with that text is attached; id
     * 0 clicks the whole row, any other id clicks that view inside it, such as
     * R.id.favoriteButton.
     */
    private fun tap(list: () -> RecyclerView, name: String, id: Int = 0) {
        assertTrue(name, AppRun.waitFor { row(list(), name) != null })
        row(list(), name)!!.let { if (id == 0) it else it.findViewById(id) }.performClick()
    }

    @Test
    fun favouriteTeamShowsItsTabThenReorderAndDelete() {
        // Starts with no settings, so the count and order checks below see only what the screens
        // add.
        val user = login()
        // With the tutorial marked done, the splash screen is expected to open CalendarActivity
        // next.
        TutorialPreferences(app).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        AppRun.launch(SplashActivity::class.java)
        val cal = AppRun.next() as CalendarActivity
        cal.binding.circleButton.performClick()
        val add = AppRun.next() as AddCollectionTabActivity
        val list = { add.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        // The sport row and then the league row have to be opened before any team rows show.
        tap(list, "サッカー")
        tap(list, "J1リーグ")
        tap(list, "東京シティFC", R.id.favoriteButton)
        // Waiting for the first favourite to reach the server before adding the second keeps the
        // two in order, giving targets 1 then 3.
        assertTrue(AppRun.waitFor { user.settings.size == 1 })
        tap(list, "大阪ユナイテッド", R.id.favoriteButton)
        assertTrue(AppRun.waitFor { user.targets() == listOf(1, 3) })

        cal.binding.footerTab.binding.middleContainer.performClick()
        val col = AppRun.next() as CollectionActivity
        // One tab per favourite; the first tab's label is the first team's short name.
        assertTrue(AppRun.waitFor { col.binding.tabLayout.tabCount == 2 })
        assertEquals("東京C", col.binding.tabLayout.getTabAt(0)!!.text.toString().trim())
        // The page whose calendar_id is 1 belongs to the first favourite, so every game listed
        // there must name that team as organizer or opponent.
        val games = { col.supportFragmentManager.fragments.filterIsInstance<CalendarItemFragment>().first { it.item.calendar_id == 1 }.adapter.games }
        assertTrue(AppRun.waitFor { games().isNotEmpty() })
        assertTrue(games().all { "東京シティFC" in listOf(it.organizer_name, it.opponent_name) })

        // The settings list opened here is kept, because the delete flow below starts from it
        // again.
        col.binding.toolbar!!.thirdImage.performClick()
        val settings = AppRun.next()!!
        settings.findViewById<View>(R.id.rightMenuText).performClick()
        val order = AppRun.next()!!
        val rows = order.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppRun.waitFor { rows.childCount == 2 })
        // Moving the first row down two rows puts it below the second, so the stored order flips
        // to 3, 1.
        drag(rows, rows.getChildAt(0), 2)
        assertTrue(AppRun.waitFor { user.targets() == listOf(3, 1) })

        tap({ settings.findViewById(R.id.recyclerView) }, "コレクションを削除", R.id.deleteButton)
        val delete = AppRun.next() as DeleteCollectionSettingActivity
        tap({ delete.findViewById(R.id.recyclerView) }, "東京シティFC", R.id.checkbox)
        delete.findViewById<View>(R.id.selectButton).performClick()
        // The delete screen finishes only after the server delete, after which only team 3
        // remains.
        assertTrue(AppRun.waitFor { delete.isFinishing })
        assertEquals(listOf(3), user.targets())
    }

    /** Drags [row] down by [rows] rows with touch events; startDrag stands in for the long press. */
    private fun drag(list: RecyclerView, row: View, rows: Int) {
        // ItemTouchHelper registers itself as an item decoration of the list it is attached to, so
        // the first decoration is taken as the helper; a decoration of any other type there would
        // fail the cast.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) as ItemTouchHelper }.first()
        // Builds one event at x 10 and 10 px below the row's top plus dy, sends it to the list,
        // then recycles it.
        fun touch(action: Int, dy: Float) =
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, row.top + 10f + dy, 0).also { list.dispatchTouchEvent(it) }.recycle()
        // The down event comes before startDrag so the helper has an active pointer whose later
        // moves it follows.
        touch(MotionEvent.ACTION_DOWN, 0f)
        helper.startDrag(list.getChildViewHolder(row))
        // Twenty even steps reach rows * height; for 2 rows of 100 px each step adds 10 px, up to
        // 200. The waitFor condition never holds, so it only lets up to 40 ms pass between moves.
        for (k in 1..20) { touch(MotionEvent.ACTION_MOVE, k * rows * row.height / 20f); AppRun.waitFor(40) { false } }
        // The up event lands at the full distance and ends the drag.
        touch(MotionEvent.ACTION_UP, rows * row.height.toFloat())
    }

    @Test
    fun notificationSwitchesPutTheirFlagsAndRecommendedPushGoesToRepro() {
        val user = login("team_and_player" to 1)
        val settings = AppRun.launch(CollectionSettingListActivity::class.java)
        val list = { settings.findViewById<RecyclerView>(R.id.recyclerView) }
        fun open() = tap(list, "東京シティFC", R.id.notificationButton).let { AppRun.next()!! }
        // Index 0 is before start, 1 today, 2 previous day and 3 ticket, paired by position with
        // the flag names below.
        fun switches(screen: Activity) = listOf(R.id.beforeStartSwitch, R.id.todaySwitch, R.id.previousDaySwitch, R.id.ticketSwitch)
            .map { screen.findViewById<CompoundButton>(it) }
        val screen = open()
        assertTrue(AppRun.waitFor { screen.findViewById<View>(R.id.container).isShown })
        assertEquals(listOf(true, true, true, true), switches(screen).map { it.isChecked })
        // Turning off today and ticket should store start_day and ticket_sales as false while the
        // other two stay true.
        switches(screen)[1].performClick()
        switches(screen)[3].performClick()
        val flags = listOf("before_start", "start_day", "previous_day", "ticket_sales")
        assertTrue(AppRun.waitFor { flags.map { user.settings[0]["enable_${it}_notification"] } == listOf(true, false, true, false) })

        // The screen is opened afresh, so its switches show what was stored.
        val again = open()
        assertTrue(AppRun.waitFor { again.findViewById<View>(R.id.container).isShown })
        assertEquals(listOf(true, false, true, false), switches(again).map { it.isChecked })

        // The recommended push switch is reached by position: the row holding the show-all text,
        // its second child, then that child's second child.
        val push = ((row(list(), "すべて表示") as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(1) as CompoundButton
        val was = push.isChecked // DataStore is one store per process, shared between Robolectric's tests
        push.performClick()
        // Repro gets one profile value for on and another for off, so the expected value depends
        // on the state before the click.
        assertTrue(AppRun.waitFor { Repro.userProfiles["おすすめPUSH通知受取"] == if (was) "なし" else "あり" })

        // The setting is gone on the server, so a change fails and the switch shows the saved flag.
        user.settings.clear()
        switches(again)[0].performClick()
        assertTrue(AppRun.waitFor { switches(again)[0].isChecked })
    }

    @Test
    fun multiDeleteRemovesExactlyTheCheckedRowsAfterScrolling() {
        // Thirteen team settings then leagues 1 and 2 make 15 rows, more than are attached at
        // once, so the last checked row needs scrolling.
        val user = login(*(1..13).map { "team_and_player" to it }.toTypedArray(), "league" to 1, "league" to 2)
        val delete = AppRun.launch(DeleteCollectionSettingActivity::class.java)
        val list = { delete.findViewById<RecyclerView>(R.id.recyclerView) }
        tap(list, "東京シティFC", R.id.checkbox)
        tap(list, "横浜ベイFC", R.id.checkbox)
        // Position 14 is the last row; the third row checked is attached only after this scroll.
        list().scrollToPosition(14)
        tap(list, "神戸スティーラーズ", R.id.checkbox)
        list().scrollToPosition(0)
        // After scrolling back, the first row's checkbox must still be checked, so the check state
        // follows the item rather than the recycled view.
        assertTrue(AppRun.waitFor { row(list(), "東京シティFC")?.findViewById<CompoundButton>(R.id.checkbox)?.isChecked == true })
        delete.findViewById<View>(R.id.selectButton).performClick()
        assertTrue(AppRun.waitFor { delete.isFinishing })
        // Removing teams 1, 2 and 13 leaves teams 3 through 12 followed by leagues 1 and 2, twelve
        // ids in all.
        assertEquals((3..12).toList() + listOf(1, 2), user.targets())
    }

    @Test
    fun addCollectionSettingExpandsSportAndLeagueAndItsBackIconCloses() {
        val user = login()
        val screen = AppRun.launch(AddCollectionSettingActivity::class.java)
        val list = { screen.findViewById<RecyclerView>(R.id.recyclerView) }
        tap(list, "サッカー")
        tap(list, "J1リーグ")
        tap(list, "横浜ベイFC", R.id.favoriteButton)
        assertTrue(AppRun.waitFor { user.targets() == listOf(2) })
        screen.findViewById<View>(R.id.leftMenuIcon).performClick()
        // Checked without waiting, so the icon's click has to finish the screen before
        // performClick returns.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun calendarItemTogglesFavouriteAndReloadsGamesAfterTheGameScreen() {
        val user = login()
        // The league is fetched from the server so the intent carries the same data the screen
        // shows.
        val league = RetrofitFactory.instance().create(LeagueService::class.java).league(1).blockingGet()
        val screen = AppRun.launch(CalendarItemActivity::class.java, CalendarItemActivity.createIntent(app, CalendarItem(league)))
        val page = screen.supportFragmentManager.findFragmentByTag("CalendarItemFragment") as CalendarItemFragment
        assertTrue(AppRun.waitFor { page.adapter.games.isNotEmpty() })
        page.header.root.findViewById<View>(R.id.favoriteButton).performClick()
        // The header's favourite button adds exactly one setting, of type league.
        assertTrue(AppRun.waitFor { user.settings.map { it["target_type"] } == listOf("league") })
        // Keeps a reference to the current list; the last check compares identity to tell a reload
        // from an unchanged list.
        val shown = page.adapter.games
        val list = page.binding.recyclerView.apply { scrollToPosition(3) }
        // The result is not asserted; this only waits for rows to attach after the scroll.
        AppRun.waitFor { list.childCount > 1 }
        // The last attached row's click starts GameActivity for a result.
        list.getChildAt(list.childCount - 1).performClick()
        val game = shadowOf(screen).nextStartedActivityForResult
        assertEquals(GameActivity::class.java.name, game.intent.component!!.className)
        // Handing RESULT_OK back from the game screen is what should make the page reload.
        shadowOf(screen).receiveResult(game.intent, Activity.RESULT_OK, null)
        // A new list object of the same size shows the games were fetched again rather than kept.
        assertTrue(AppRun.waitFor { page.adapter.games !== shown && page.adapter.games.size == shown.size })
    }
}
