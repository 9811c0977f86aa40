package com.taltebex.collection

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.service.AuthService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppVersionProvider
import prefs.TutorialPreferences
import storage.UuidProvider

fun dump(v: View, ind: String) {
    val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "?" }
    val t = if (v is android.widget.TextView) " '" + v.text + "'" else ""
    println(ind + v.javaClass.simpleName + " " + id + " vis=" + v.visibility + " " + v.width + "x" + v.height + t + (if (v.hasOnClickListeners()) " [click]" else ""))
    if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), ind + "  ")
}

@RunWith(RobolectricTestRunner::class)
class CollectionExploreTest {
    fun step(name: String, f: () -> Unit) {
        println("== $name")
        try { f() } catch (e: Throwable) { println("  !! $e"); e.stackTrace.take(15).forEach { println("     at $it") } }
    }

    @Test
    fun explore() {
        AppRun.server
        val app = RuntimeEnvironment.getApplication()
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app)
        val login = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).getUuid()).blockingGet()
        AppVersionProvider(app).saveLogin(login.token, login.user)
        TutorialPreferences(app).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        val user = AppRun.server.user(login.token)!!
        AppRun.launch(SplashActivity::class.java)
        val cal = AppRun.next() as CalendarActivity
        cal.binding.circleButton.performClick()
        val add = AppRun.next() as FragmentActivity
        println("add=" + add)
        AppRun.waitFor(3000) { false }
        step("add top") { dump(add.window.decorView, "A ") }
        var rv: RecyclerView? = null
        step("drill sport") {
            rv = add.findViewById<RecyclerView>(R.id.recyclerView)
            println("items " + rv!!.adapter?.itemCount + " children " + rv!!.childCount)
            rv!!.getChildAt(0).performClick()
            AppRun.waitFor(3000) { false }
            rv = add.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById(R.id.recyclerView)
            dump(add.supportFragmentManager.findFragmentById(R.id.container)!!.requireView(), "L ")
        }
        step("drill league") {
            rv!!.getChildAt(0).performClick()
            AppRun.waitFor(3000) { false }
            val v = add.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
            dump(v, "T ")
            rv = v.findViewById(R.id.recyclerView)
        }
        step("fav team") {
            val row = rv!!.getChildAt(0)
            row.findViewById<View>(R.id.favoriteButton).performClick()
            AppRun.waitFor(3000) { user.settings.isNotEmpty() }
            rv!!.getChildAt(2).findViewById<View>(R.id.favoriteButton).performClick()
            AppRun.waitFor(3000) { user.settings.size > 1 }
            println("settings " + user.settings)
            println("events " + analytics.PayloadBridge.events)
        }
        step("collection") {
            shadowOf(app).clearNextStartedActivities()
            cal.binding.footerTab.binding.middleContainer.performClick()
            val col = AppRun.next() as FragmentActivity
            AppRun.waitFor(3000) { false }
            val frag = col.supportFragmentManager.fragments.filterIsInstance<calendar.CalendarItemFragment>()
            println("frags " + frag.map { it.item.title + " games=" + it.adapter.games.size })
            val f0 = frag[0]
            f0.binding.recyclerView.scrollToPosition(3); AppRun.waitFor(500) { false }
            val rvg = f0.binding.recyclerView
            for (i in 0 until rvg.childCount) println("  row $i " + AppRun.texts(rvg.getChildAt(i)))
            rvg.getChildAt(rvg.childCount - 1).performClick()
            val gi = shadowOf(app).nextStartedActivity
            println("  started " + gi + " " + gi?.extras?.keySet()?.map { it + "=" + gi.extras!!.get(it) })
            f0.header.root.findViewById<View>(R.id.shareButton).performClick()
            println("  share " + shadowOf(app).nextStartedActivity?.let { it.action + " " + it.extras?.keySet()?.map { k -> k + "=" + it.extras!!.get(k) } })
            f0.header.root.findViewById<View>(R.id.notificationButton).performClick()
            println("  bell " + shadowOf(app).nextStartedActivity)
            f0.header.root.findViewById<View>(R.id.favoriteButton).performClick()
            AppRun.waitFor(3000) { user.settings.size < 2 }
            println("  after unfav " + user.settings.map { it["target_id"] } + " text " + f0.header.root.findViewById<android.widget.TextView>(R.id.favoriteButtonText).text)
            f0.header.root.findViewById<View>(R.id.favoriteButton).performClick()
            AppRun.waitFor(3000) { user.settings.size == 2 }
            println("  after fav " + user.settings.map { it["target_id"] } + " text " + f0.header.root.findViewById<android.widget.TextView>(R.id.favoriteButtonText).text)
            col.findViewById<View>(R.id.rightMenuIcon).performClick()
            val list = AppRun.next() as FragmentActivity
            AppRun.waitFor(3000) { false }
            step("order") {
                list.findViewById<View>(R.id.rightMenuText).performClick()
                val ord = AppRun.next() as FragmentActivity
                AppRun.waitFor(3000) { false }
                dump(ord.window.decorView, "O ")
            }
            step("bell") {
                val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
                rv.getChildAt(1).findViewById<View>(R.id.notificationButton).performClick()
                val ns = AppRun.next() as FragmentActivity
                AppRun.waitFor(3000) { false }
                dump(ns.window.decorView, "N ")
            }
            step("delete") {
                val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
                rv.getChildAt(rv.childCount - 1).findViewById<View>(R.id.deleteButton).performClick()
                val del = AppRun.next() as FragmentActivity
                AppRun.waitFor(3000) { false }
                dump(del.window.decorView, "D ")
            }
            step("add") {
                val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
                rv.getChildAt(0).findViewById<View>(R.id.addButton).performClick()
                println("  started " + AppRun.next())
            }
        }
    }
}
