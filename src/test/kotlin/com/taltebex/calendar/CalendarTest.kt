package com.taltebex.calendar

import android.view.View
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.TutorialPreferences

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    fun step(name: String, f: () -> Unit) {
        println("== $name")
        try { f() } catch (e: Throwable) { println("  !! $e"); e.stackTrace.take(12).forEach { println("     at $it") } }
    }
    @Test
    fun links() {
        val app = RuntimeEnvironment.getApplication()
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app)
        val c = org.robolectric.Robolectric.buildActivity(CalendarActivity::class.java, android.content.Intent(app, CalendarActivity::class.java).setData(android.net.Uri.parse("taltebex://x/games/2"))).also { AppRun.server }.setup()
        val cal = c.get()
        fun show() { AppRun.waitFor(1500) { false }; var i = shadowOf(app).nextStartedActivity; while (i != null) { println("     started " + i.component?.className + " " + i.data + " " + i.extras?.keySet()?.map { it + "=" + i!!.extras!!.get(it) }); i = shadowOf(app).nextStartedActivity }
            println("     fragment " + cal.supportFragmentManager.findFragmentById(R.id.filterContainer)) }
        show()
        for (path in listOf("/search/today", "/search/weekend", "/collection_setting/leagues/3", "/collection_setting/team_and_players", "/calendar_themes", "/calendar_themes/102", "/mycalendar", "/collection", "/recommend", "/search", "/search/5", "/game/2/fb_modal/on", "/games/3", "/feature_calendars/1", "/sports/1", "/leagues/1", "/team_and_players/1", "/places/1", "/game_places/1", "/tournaments/1", "/custom_calendars/1", "/calendars/1", "/foo/1")) {
            step(path) { c.newIntent(android.content.Intent(app, CalendarActivity::class.java).setData(android.net.Uri.parse("taltebex://x" + path))); show() }
        }
        step("push game_id") { c.newIntent(android.content.Intent(app, CalendarActivity::class.java).putExtra("data", com.taltebex.firebase.NotificationData().apply { game_id = 4 }).putExtra("sender", "repro")); show(); println("  repro " + io.repro.android.Repro.openedNotifications) }
        step("push deeplink") { c.newIntent(android.content.Intent(app, CalendarActivity::class.java).putExtra("data", com.taltebex.firebase.NotificationData().apply { game_id = 4; deeplink = "taltebex://x/leagues/2" })); show() }
        step("push url") { c.newIntent(android.content.Intent(app, CalendarActivity::class.java).putExtra("url", android.net.Uri.parse("taltebex://x/games/5"))); show() }
    }

    @Test
    fun explore() {
        val app = RuntimeEnvironment.getApplication()
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app)
        TutorialPreferences(RuntimeEnvironment.getApplication()).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        AppRun.launch(SplashActivity::class.java)
        val cal = AppRun.next() as CalendarActivity
        AppRun.waitFor(3000) { false }
        step("banner") {
            println("  profileView vis=" + cal.binding.profileView.visibility + " banner=" + cal.bottomButtonBanner?.name)
            cal.binding.profileView.performClick()
            println("  started " + shadowOf(app).nextStartedActivity)
            AppRun.waitFor(3000) { AppRun.server.events().isNotEmpty() }
            println("  events " + AppRun.server.events())
            println("  tracked " + analytics.PayloadBridge.events + " " + io.repro.android.Repro.trackedEvents)
            org.robolectric.Robolectric.buildActivity(CalendarActivity::class.java) // noop
            cal.onWindowFocusChanged(true)
            println("  ad children " + cal.binding.pageRoot.childCount + " bottomBar " + cal.binding.bottomBar.visibility)
        }
        step("add") { cal.binding.circleButton.performClick(); println("  started " + shadowOf(app).nextStartedActivity) }
        step("footer") {
            val f = cal.binding.footerTab.binding
            for (v in listOf(f.rightLayout, f.leftContainer, f.middleContainer, f.bottomContainer)) { v.performClick(); println("  started " + shadowOf(app).nextStartedActivity?.component?.className) }
        }
        step("drawer") {
            for (id in listOf(R.id.menu_company, R.id.menu_privacy, R.id.menu_rule, R.id.menu_inquiry, R.id.menu_myid, R.id.menu_setting, R.id.menu_sns, R.id.menu_fb, R.id.menu_logout)) {
                println("  item ${cal.resources.getResourceEntryName(id)} -> " + cal.binding.navigationView.menu.performIdentifierAction(id, 0))
                val i = shadowOf(app).nextStartedActivity
                println("     started " + i + " " + i?.extras?.keySet()?.map { it + "=" + i.extras!!.get(it) })
            }
        }
        step("strip tap") {
            val strip = cal.binding.recyclerView
            println("  strip children " + strip.childCount)
            strip.getChildAt(1).performClick()
            AppRun.waitFor(3000) { false }
            println("  title " + cal.binding.titleText.text); AppRun.texts(cal.binding.secondRecycler).forEach { println("  $it") }
        }
        step("game tap") {
            val list = cal.binding.secondRecycler
            for (i in 0 until list.childCount) println("  child $i " + list.getChildAt(i).javaClass.simpleName + " " + AppRun.texts(list.getChildAt(i)))
            list.getChildAt(list.childCount - 1).performClick()
            AppRun.waitFor(2000) { false }
            val i = shadowOf(app).nextStartedActivity
            println("  started " + i + " " + i?.extras?.keySet()?.map { it + "=" + i.extras!!.get(it) })
        }
        step("theme list") {
            println("  avatar vis " + cal.binding.includedBinding.avatar.visibility)
            cal.binding.includedBinding.avatar.performClick()
            AppRun.waitFor(2000) { false }
            val f = cal.supportFragmentManager.findFragmentById(R.id.filterContainer)
            println("  fragment " + f)
            AppRun.texts(f!!.requireView()).forEach { println("  $it") }
            val rv = f.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            println("  rv items " + rv.adapter?.itemCount + " children " + rv.childCount)
            for (c in 0 until rv.childCount) println("   child $c " + rv.getChildAt(c).javaClass.simpleName)
            rv.getChildAt(2).findViewById<View>(R.id.thumbnail).performClick()
            AppRun.waitFor(3000) { false }
            val p = cal.supportFragmentManager.findFragmentById(R.id.filterContainer)
            println("  fragment " + p)
            AppRun.texts(p!!.requireView()).forEach { println("  $it") }
            println("  title bg " + (cal.binding.titleText.background as? android.graphics.drawable.ColorDrawable)?.color?.let { Integer.toHexString(it) })
            (p as app.calendar.CalendarThemePreviewFragment).binding.topContainer.performClick()
            val d = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            d.findViewById<View>(R.id.downloadButton).performClick()
            AppRun.waitFor(2000) { false }
            println("  theme id " + prefs.AppVersionProvider(app).loadThemeId() + " fragment " + cal.supportFragmentManager.findFragmentById(R.id.filterContainer))
            AppRun.waitFor(2000) { false }
            io.realm.Realm.getDefaultInstance().where(com.taltebex.realm.entity.LocalCalendarTheme::class.java).findAll().forEach { println("  realm theme ${it.id} ${it.primaryColor} ${it.secondaryColor} ${it.otherColor} ${it.image} ${it.backgroundImage}") }
            println("  title bg2 " + (cal.binding.titleText.background as? android.graphics.drawable.ColorDrawable)?.color?.let { Integer.toHexString(it) } + " loading " + (cal.binding.loadingContainer.background as? android.graphics.drawable.ColorDrawable)?.color?.let { Integer.toHexString(it) })
            println("  subtitle " + cal.binding.subtitleText.text + " vis " + cal.binding.subtitleText.visibility)
        }
        step("filter") {
            cal.supportFragmentManager.popBackStackImmediate()
            cal.binding.includedBinding.thirdImage.performClick()
            AppRun.waitFor(2000) { false }
            val f = cal.supportFragmentManager.findFragmentById(R.id.filterContainer)
            println("  fragment " + f)
            AppRun.texts(f!!.requireView()).forEach { println("  $it") }
        }
    }
}
