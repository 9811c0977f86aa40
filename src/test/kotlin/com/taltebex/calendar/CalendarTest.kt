package com.taltebex.calendar

import com.taltebex.AppRun
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.TutorialPreferences

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @Test
    fun explore() {
        val app = RuntimeEnvironment.getApplication()
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app)
        TutorialPreferences(RuntimeEnvironment.getApplication()).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        AppRun.launch(SplashActivity::class.java)
        val cal = AppRun.next() as CalendarActivity
        AppRun.waitFor(5000) { false }
        println("== texts"); AppRun.texts(cal.window.decorView).forEach { println("  $it") }
        println("== items " + cal.binding.secondRecycler.adapter?.itemCount + " children " + cal.binding.secondRecycler.childCount)
        println("== gameDays " + cal.gameDays)
        AppRun.server.logs().forEach { println("  log $it") }
    }
}
