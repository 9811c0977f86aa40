/*
 * Walks the app from its splash screen through each screen it moves to, printing each screen's
 * visible texts and those of any showing dialog. Each screen gets 1.5 seconds to settle. The walk
 * follows the next started activity only while the current one is finishing, and it ends when none
 * starts in time.
 */
package com.taltebex

import android.app.Activity
import com.taltebex.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The start command (README): launches the launcher activity and prints what each screen shows once it settles. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        var screen: Activity? = AppRun.launch(SplashActivity::class.java)
        while (screen != null) {
            // A condition that never holds makes waitFor run the main looper for the full 1500 ms.
            AppRun.waitFor(1500) { false }
            println("== " + screen.javaClass.simpleName)
            AppRun.texts(screen.window.decorView).forEach { println("  $it") }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> AppRun.texts(d.window!!.decorView).forEach { println("  [dialog] $it") } }
            // The loop continues only while the current screen is finishing; a screen that stays
            // open ends the walk.
            screen = if (screen.isFinishing) AppRun.next() else null
        }
    }
}
