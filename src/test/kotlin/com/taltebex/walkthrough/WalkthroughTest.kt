/*
 * Runs the first launch under Robolectric: SplashActivity opens WalkthroughActivity, register
 * leaves the device's user on AppRun.server, the later pages pick a theme and favourites, and Next
 * on the last page opens CalendarActivity. The helpers run in order: register reaches page 1, a
 * theme choice or notChangeThemeBtn reaches page 2, and lastPage moves on to page 3, where
 * toggleLeague works on the sport list. favourites reads the settings the server holds for the
 * user found by AppVersionProvider's token, so the checks see what reached the server and not only
 * the screen.
 */
package com.taltebex.walkthrough

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.walkthrough.SportSelectFragment
import com.taltebex.AppRun
import com.taltebex.common.WebViewActivity
import com.taltebex.android.R
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.feature.walkthrough.WalkthroughActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppVersionProvider
import prefs.TutorialPreferences
import storage.UuidProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalkthroughTest {
    /** Fresh install: splash opens the walkthrough (privacy link -> WebViewActivity); Next (shown after 5 s) registers. */
    private fun register(): WalkthroughActivity {
        AppRun.launch(SplashActivity::class.java)
        val w = AppRun.next() as WalkthroughActivity
        w.binding.privacy.performClick()
        val web = AppRun.next() as WebViewActivity
        assertEquals(AppRun.server.baseUrl() + "privacy", shadowOf(web.binding.webView).lastLoadedUrl)
        // Advances the main looper's clock by 5 seconds, running the tasks posted with delays up
        // to then, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        w.binding.nextButton.performClick()
        assertTrue(AppRun.waitFor { w.binding.viewPager.currentItem == 1 })
        return w
    }

    /**
     * Each setting becomes target_type:target_id; for example, a league setting with id 1 gives
     * league:1. The list keeps the server's order, so the equality checks below also check order.
     */
    private fun favourites(w: WalkthroughActivity) =
        AppRun.server.user(AppVersionProvider(w).token).settings.map { "${it["target_type"]}:${it["target_id"]}" }

    private fun row(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppRun.texts(it) }

    /** On the last page: opens a sport and taps the favourite mark of its league. */
    private fun toggleLeague(list: RecyclerView) {
        // ?. skips the tap when the sport row is not laid out; the wait below then fails the test
        // instead of throwing here.
        row(list, "サッカー")?.performClick()
        assertTrue(AppRun.waitFor { row(list, "J1リーグ") != null })
        row(list, "J1リーグ")!!.findViewById<View>(R.id.favoriteButton).performClick()
    }

    private fun lastPage(w: WalkthroughActivity): RecyclerView {
        w.binding.nextButton.performClick()
        // Assumes the caller is on page 2, so one Next lands on page 3.
        assertTrue(AppRun.waitFor { w.binding.viewPager.currentItem == 3 })
        return w.supportFragmentManager.fragments.first { it is SportSelectFragment }.requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun freshInstallRegistersPicksThemeAndFavouriteThenOpensCalendar() {
        val w = register()
        // The server's user for the stored token must carry this device's UUID, and the stored
        // user id must equal the server's.
        val user = AppRun.server.user(AppVersionProvider(w).token)
        assertEquals(UuidProvider(w).getUuid(), user.uuid)
        assertEquals(user.id, AppVersionProvider(w).userId)

        // Page 1: theme list -> preview of the last theme (東京スターズ, target team_and_player 5) -> Download
        w.findViewById<View>(R.id.changeThemeBtn).performClick()
        // A lambda, so each call looks the list up again; the fragment and its view may not exist
        // yet, and ?. gives null until they do.
        val themes = { w.supportFragmentManager.findFragmentById(R.id.filterContainer)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(AppRun.waitFor { themes()?.childCount == 5 })
        themes()!!.getChildAt(4).findViewById<View>(R.id.thumbnail).performClick()
        assertTrue(AppRun.waitFor { "東京スターズ" in AppRun.texts(w.binding.filterContainer) })
        w.findViewById<View>(R.id.selectButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.downloadButton).performClick()
        assertTrue(AppRun.waitFor { favourites(w) == listOf("team_and_player:5") })
        assertEquals(104, AppVersionProvider(w).loadThemeId())
        // The download itself moves the pager to page 2, with no Next tap.
        assertEquals(2, w.binding.viewPager.currentItem)

        toggleLeague(lastPage(w))
        assertTrue(AppRun.waitFor { favourites(w) == listOf("team_and_player:5", "league:1") })
        w.binding.nextButton.performClick()
        assertTrue(AppRun.next() is CalendarActivity)

        // A second launch goes straight to the calendar.
        AppRun.launch(SplashActivity::class.java)
        assertTrue(AppRun.next() is CalendarActivity)
    }

    @Test
    fun nextOnLastPageDoesNothingWithoutAFavourite() {
        val w = register()
        w.findViewById<View>(R.id.notChangeThemeBtn).performClick()
        assertEquals(2, w.binding.viewPager.currentItem)
        val list = lastPage(w)
        toggleLeague(list)
        // Both the server and the screen's favoriteMap must hold the single league.
        assertTrue(AppRun.waitFor { favourites(w) == listOf("league:1") && w.model.favoriteMap.size == 1 })
        row(list, "J1リーグ")!!.findViewById<View>(R.id.favoriteButton).performClick()
        assertTrue(AppRun.waitFor { favourites(w).isEmpty() && w.model.favoriteMap.isEmpty() })

        w.binding.nextButton.performClick()
        assertEquals(w.getString(R.string.walkthrough_selection_none_error), ShadowToast.getTextOfLatestToast())
        // next(1000) must give null: no activity starts, the walkthrough stays open and the
        // tutorial stays incomplete.
        assertNull(AppRun.next(1000))
        assertFalse(w.isFinishing)
        assertFalse(TutorialPreferences(w).isCompleted(TutorialPreferences.TutorialType.TUTORIAL))
    }
}
