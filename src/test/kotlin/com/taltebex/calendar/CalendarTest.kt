/*
 * Runs CalendarActivity against the local ApiServer and checks its behaviour. The games listed for
 * today and for a tapped day must match what GameService returns. Links and push extras must open
 * the matching screens with their extras. A favourite turned off in the filter must hide its games
 * and be saved to the server. gamesOf reads the game ids for a date key from the second list's
 * adapter, and started polls for the next activity the app starts, both through AppRun.waitFor.
 */
package com.taltebex.calendar

import android.content.Intent
import android.net.Uri
import android.view.View
import app.calendar.CalendarThemePreviewFragment
import calendar.CalendarAdapter
import com.google.firebase.FirebaseApp
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.collection.AddCollectionTabActivity
import com.taltebex.feature.game.GameActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.firebase.NotificationData
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.service.AuthService
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.GameService
import io.repro.android.Repro
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppVersionProvider
import prefs.TutorialPreferences
import storage.UuidProvider
import util.DateFormatter

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun firebase() {
        // Initializes Firebase only when no app exists yet, since initializing the default app
        // twice throws.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    }

    private fun gamesOf(cal: CalendarActivity, key: String) =
        (cal.binding.secondRecycler.adapter as CalendarAdapter).items.filter { it.second == key }.mapNotNull { it.third?.id }

    /**
     * Returns the next activity the app starts within five seconds, or null; each call takes that
     * intent off the shadow's queue.
     */
    private fun started(): Intent? {
        var i: Intent? = null
        AppRun.waitFor(5000) { i = shadowOf(app).nextStartedActivity; i != null }
        return i
    }

    @Test
    fun showsTodaysGamesThenTappedDayThenOpensGame() {
        TutorialPreferences(app).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        AppRun.launch(SplashActivity::class.java)
        val cal = AppRun.next() as CalendarActivity
        // The expected games are fetched from the same server through the app's own Retrofit
        // service, so the test needs no fixed list.
        val service = RetrofitFactory.instance().create(GameService::class.java)
        val today = DateFormatter.toKey(DateTime())
        val todays = service.gamesForCalendar(today).blockingGet().map { it.id }
        assertTrue(todays.isNotEmpty())
        // The list fills asynchronously, so it is polled until today's ids equal the server's, in
        // the same order.
        assertTrue(AppRun.waitFor { gamesOf(cal, today) == todays })
        // The first day cell's hasGames marker must be visible.
        assertEquals(View.VISIBLE, cal.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.hasGames).visibility)

        val tomorrow = DateTime().plusDays(1)
        val tomorrows = service.gamesForCalendar(DateFormatter.toKey(tomorrow)).blockingGet()
        // Day cell 1 is taken as tomorrow; the wait holds until the list's first row reads
        // tomorrow's date as MM/dd.
        cal.binding.recyclerView.getChildAt(1).performClick()
        val list = cal.binding.secondRecycler
        assertTrue(AppRun.waitFor { list.childCount > 1 && AppRun.texts(list.getChildAt(0)).firstOrNull() == DateFormatter.format(tomorrow, "MM/dd") })
        // The game in row 1 is found by its place name among tomorrow's games, and first throws if
        // none matches.
        val shown = tomorrows.first { AppRun.texts(list.getChildAt(1)).contains(it.game_place_name) }

        list.getChildAt(1).performClick()
        val game = AppRun.next()
        assertTrue(game is GameActivity)
        // The started game screen must carry the id of the tapped game.
        assertEquals(shown.id, game!!.intent.getIntExtra(GameActivity.EXTRA_GAME_ID, 0))

        // The bottom banner from the launch data: a tap opens its URL and is tracked once.
        val events = AppRun.server.events().size
        // The profile view opens the bottom banner, and the started intent's data must be the
        // banner's URL.
        cal.binding.profileView.performClick()
        assertEquals(cal.bottomButtonBanner!!.url, started()!!.data.toString())
        // The main looper runs for two seconds so that background tracking can reach the server
        // before the event count is compared.
        AppRun.waitFor(2000) { false }
        assertEquals(events + 1, AppRun.server.events().size)
        // One ad view however often the focus changes; the stand-in's "no fill" hides the ad area.
        cal.onWindowFocusChanged(true); cal.onWindowFocusChanged(false); cal.onWindowFocusChanged(true)
        // Half a second of looper time lets work posted by the focus changes run before the layout
        // is checked.
        AppRun.waitFor(500) { false }
        assertEquals(1, cal.binding.pageRoot.childCount)
        assertEquals(View.GONE, cal.binding.bottomBar.visibility)
    }

    @Test
    fun deepLinksAndPushExtrasOpenTheirScreens() {
        // The activity is built directly with a deep link, skipping the splash screen, and
        // touching AppRun.server starts the server before setup runs.
        val c = Robolectric.buildActivity(CalendarActivity::class.java,
            Intent(app, CalendarActivity::class.java).setData(Uri.parse("taltebex://app/games/3"))).also { AppRun.server }.setup()
        assertEquals(3, started()!!.getIntExtra(GameActivity.EXTRA_GAME_ID, 0))
        fun open(path: String) = c.newIntent(Intent(app, CalendarActivity::class.java).setData(Uri.parse("taltebex://app$path")))

        // fb_modal/on adds the open-watch extra on top of the game id.
        open("/game/2/fb_modal/on")
        started()!!.let { assertEquals(2, it.getIntExtra(GameActivity.EXTRA_GAME_ID, 0)); assertTrue(it.getBooleanExtra(GameActivity.EXTRA_OPEN_WATCH, false)) }
        // This link opens the collection tab screen on its select_leagues tab for sport 3.
        open("/collection_setting/leagues/3")
        started()!!.let {
            assertEquals(AddCollectionTabActivity::class.java.name, it.component!!.className)
            assertEquals("select_leagues", it.getStringExtra(AddCollectionTabActivity.tabTypeKey))
            assertEquals(3, it.getIntExtra(AddCollectionTabActivity.sportIdKey, 0))
        }
        // A game id under the search path opens the game; a setting path without its type opens nothing.
        open("/search/6")
        assertEquals(6, started()!!.getIntExtra(GameActivity.EXTRA_GAME_ID, 0))
        open("/collection_setting")
        // If the bare setting path had started anything, started would return that intent first
        // and the checks below would fail.
        open("/leagues/1")
        started()!!.let {
            assertEquals(CalendarItemActivity::class.java.name, it.component!!.className)
            // The calendar item arrives as a Parcelable under CALENDAR_ITEM with calendar id 1.
            assertEquals(1, it.getParcelableExtra<CalendarItem>("CALENDAR_ITEM")!!.calendar_id)
        }
        // A theme link starts no activity. It shows a preview fragment in filterContainer and sets
        // the theme model's user id to 102.
        open("/calendar_themes/102")
        // One second of looper time lets the fragment transaction commit before the fragment is
        // looked up.
        AppRun.waitFor(1000) { false }
        assertTrue(c.get().supportFragmentManager.findFragmentById(R.id.filterContainer) is CalendarThemePreviewFragment)
        assertEquals(102, c.get().themeModel.userId)

        // A push with only a game id opens the game; its sender is reported to Repro.
        c.newIntent(Intent(app, CalendarActivity::class.java)
            .putExtra("data", NotificationData().apply { game_id = 4 }).putExtra("sender", "repro-1"))
        assertEquals(4, started()!!.getIntExtra(GameActivity.EXTRA_GAME_ID, 0))
        // The sender extra's value must appear in Repro.openedNotifications.
        assertTrue(Repro.openedNotifications.contains("repro-1"))
        // A Uri passed under the url extra is routed like a deep link and opens game 5.
        c.newIntent(Intent(app, CalendarActivity::class.java).putExtra("url", Uri.parse("taltebex://app/games/5")))
        assertEquals(5, started()!!.getIntExtra(GameActivity.EXTRA_GAME_ID, 0))
    }

    @Test
    fun filterHidesTheGamesOfAFavouriteTurnedOff() {
        // Touching AppRun.server starts it before the direct Retrofit calls below.
        AppRun.server
        // A guest login with the device UUID gives a token and user, which are saved before the
        // calendar launches.
        val login = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).uuid).blockingGet()
        AppVersionProvider(app).saveLogin(login.token, login.user)
        val favorites = RetrofitFactory.instance().create(FavoriteService::class.java)
        // Two league favourites are added, and the filter is later expected to list two rows.
        favorites.addFavoriteSetting("league", 1).blockingGet()
        favorites.addFavoriteSetting("league", 2).blockingGet()
        val today = DateFormatter.toKey(DateTime())
        val cal = AppRun.launch(CalendarActivity::class.java)
        // Game 1 (league 2) and game 2 (league 1) are today's.
        assertTrue(AppRun.waitFor { gamesOf(cal, today).containsAll(listOf(1, 2)) })

        // thirdImage opens the filter fragment in filterContainer, and rows looks its list up
        // afresh each time because the fragment and its view appear later.
        cal.binding.includedBinding.thirdImage.performClick()
        val rows = { cal.supportFragmentManager.findFragmentById(R.id.filterContainer)?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView) }
        assertTrue(AppRun.waitFor { rows()?.childCount == 2 })
        // Tapping row 1 turns that favourite off, and selectButton applies the choice.
        rows()!!.getChildAt(1).performClick()
        cal.supportFragmentManager.findFragmentById(R.id.filterContainer)!!.requireView().findViewById<View>(R.id.selectButton).performClick()

        // Only game 2, of league 1, stays, so the row turned off was league 2.
        assertTrue(AppRun.waitFor { gamesOf(cal, today) == listOf(2) })
        // The server stores visible_games as true for the first setting and false for the second.
        assertEquals(listOf(true, false), AppRun.server.user(login.token).settings.map { it["visible_games"] })
        // After the choice is applied, the filter fragment is removed from filterContainer.
        assertEquals(null, cal.supportFragmentManager.findFragmentById(R.id.filterContainer))
    }
}
