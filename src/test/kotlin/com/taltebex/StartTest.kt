/*
 * Starts the app from SplashActivity against the local ApiServer and checks where the launch
 * leads. A fresh install stores launch data in Realm and opens the walkthrough. A completed
 * tutorial opens the calendar, and a maintenance message shows a dialog and starts no screen.
 */
package com.taltebex

import android.app.AlertDialog
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.feature.walkthrough.WalkthroughActivity
import com.taltebex.realm.entity.LocalAdUnit
import com.taltebex.realm.entity.LocalBanner
import com.taltebex.realm.entity.LocalCalendarTheme
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import prefs.TutorialPreferences

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Maintenance is set on the single shared server object, so it is cleared after every test to
     * keep it from reaching the next one.
     */
    @After
    fun endMaintenance() = AppRun.server.setMaintenance(null)

    @Test
    fun freshInstallStoresLaunchDataAndOpensWalkthrough() {
        AppRun.launch(SplashActivity::class.java)
        val next = AppRun.next()
        assertTrue(next is WalkthroughActivity)
        // Realm is checked once the next screen has started, for stored banners, ad units and
        // calendar themes.
        val realm = Realm.getDefaultInstance()
        assertTrue(realm.where(LocalBanner::class.java).findAll().isNotEmpty())
        assertTrue(realm.where(LocalAdUnit::class.java).findAll().isNotEmpty())
        assertTrue(realm.where(LocalCalendarTheme::class.java).findAll().isNotEmpty())
    }

    @Test
    fun tutorialDoneOpensCalendar() {
        // Marking the tutorial done before launch is what sends the splash screen to the calendar
        // instead of the walkthrough.
        TutorialPreferences(RuntimeEnvironment.getApplication()).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        AppRun.launch(SplashActivity::class.java)
        assertTrue(AppRun.next() is CalendarActivity)
    }

    @Test
    fun maintenanceShowsItsDialogAndGoesNowhere() {
        AppRun.server.setMaintenance("under maintenance")
        AppRun.launch(SplashActivity::class.java)
        // waitFor returns false on timeout, so this fails if no dialog shows within its default 15
        // seconds.
        assertTrue(AppRun.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("under maintenance", org.robolectric.Shadows.shadowOf(dialog).message.toString())
        // No activity started within one second shows the app stays where it is.
        assertNull(AppRun.next(1000))
    }
}
