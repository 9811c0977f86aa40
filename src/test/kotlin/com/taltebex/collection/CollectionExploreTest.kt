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

    @Test
    fun explore2() {
        AppRun.server
        val app = RuntimeEnvironment.getApplication()
        val login = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).getUuid()).blockingGet()
        AppVersionProvider(app).saveLogin(login.token, login.user)
        val user = AppRun.server.user(login.token)!!
        val fav = RetrofitFactory.instance().create(com.taltebex.net.service.FavoriteService::class.java)
        for (id in listOf(1, 2, 3)) fav.addFavoriteSetting("team_and_player", id).blockingGet()
        fav.addFavoriteSetting("league", 1).blockingGet()
        println("settings " + user.settings.map { it["id"].toString() + ":" + it["target_type"] + it["target_id"] })
        val list = AppRun.launch(com.taltebex.feature.collection.CollectionSettingListActivity::class.java)
        AppRun.waitFor(3000) { false }
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        step("push switch") {
            val sw = ((rv.getChildAt(rv.childCount - 1) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(1) as android.widget.CompoundButton
            println("  checked " + sw.isChecked)
            sw.performClick()
            AppRun.waitFor(3000) { io.repro.android.Repro.userProfiles.isNotEmpty() }
            println("  checked " + sw.isChecked + " profiles " + io.repro.android.Repro.userProfiles)
        }
        step("notif") {
            rv.getChildAt(1).findViewById<View>(R.id.notificationButton).performClick()
            val ns = AppRun.next() as FragmentActivity
            AppRun.waitFor(3000) { false }
            val sw = ns.findViewById<android.widget.CompoundButton>(R.id.todaySwitch)
            println("  today " + sw.isChecked + " " + user.settings[0])
            sw.performClick()
            AppRun.waitFor(3000) { user.settings[0]["enable_start_day_notification"] == false }
            println("  after " + sw.isChecked + " " + user.settings[0])
            ns.findViewById<android.widget.CompoundButton>(R.id.ticketSwitch).performClick()
            AppRun.waitFor(3000) { false }
            println("  after " + user.settings[0])
        }
        step("order") {
            list.findViewById<View>(R.id.rightMenuText).performClick()
            val ord = AppRun.next() as FragmentActivity
            AppRun.waitFor(3000) { false }
            val orv = ord.findViewById<RecyclerView>(R.id.recyclerView)
            val helper = (0 until orv.itemDecorationCount).map { orv.getItemDecorationAt(it) }.filterIsInstance<androidx.recyclerview.widget.ItemTouchHelper>().first()
            val row0 = orv.getChildAt(0)
            fun ev(a: Int, y: Float) { val e = android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), a, 10f, y, 0); orv.dispatchTouchEvent(e); e.recycle() }
            ev(android.view.MotionEvent.ACTION_DOWN, row0.top + 10f)
            helper.startDrag(orv.getChildViewHolder(row0))
            for (k in 1..20) { ev(android.view.MotionEvent.ACTION_MOVE, row0.top + 10f + k * row0.height * 2 / 20f); AppRun.waitFor(50) { false } }
            ev(android.view.MotionEvent.ACTION_UP, row0.top + 10f + row0.height * 2)
            AppRun.waitFor(3000) { false }
            println("  after drag " + user.settings.map { it["id"].toString() + ":" + it["tab_order"] })
        }
        step("delete") {
            rv.getChildAt(rv.childCount - 1).findViewById<View>(R.id.deleteButton).performClick()
            val del = AppRun.next() as FragmentActivity
            AppRun.waitFor(3000) { false }
            val drv = del.findViewById<RecyclerView>(R.id.recyclerView)
            drv.getChildAt(0).findViewById<View>(R.id.checkbox).performClick()
            drv.getChildAt(2).findViewById<View>(R.id.checkbox).performClick()
            del.findViewById<View>(R.id.selectButton).performClick()
            AppRun.waitFor(3000) { del.isFinishing }
            println("  after delete " + del.isFinishing + " " + user.settings.map { it["id"].toString() + ":" + it["target_type"] + it["target_id"] })
        }
        step("add setting") {
            val a = AppRun.launch(com.taltebex.feature.collection.AddCollectionSettingActivity::class.java)
            AppRun.waitFor(3000) { false }
            dump(a.window.decorView, "AS ")
            val arv = a.findViewById<RecyclerView>(R.id.recyclerView)
            arv.getChildAt(0).performClick(); AppRun.waitFor(3000) { false }
            for (i in 0 until arv.childCount) println("  row $i " + AppRun.texts(arv.getChildAt(i)))
            arv.getChildAt(1).performClick(); AppRun.waitFor(3000) { false }
            for (i in 0 until arv.childCount) println("  row $i " + AppRun.texts(arv.getChildAt(i)))
            arv.getChildAt(2).findViewById<View>(R.id.favoriteButton).performClick(); AppRun.waitFor(3000) { false }
            println("  settings " + user.settings.map { it["id"].toString() + ":" + it["target_type"] + it["target_id"] })
            a.findViewById<View>(R.id.leftMenuIcon).performClick()
            println("  finishing " + a.isFinishing)
        }
        step("item activity") {
            val item = com.taltebex.entity.CalendarItem(RetrofitFactory.instance().create(com.taltebex.net.service.LeagueService::class.java).league(1).blockingGet())
            val ia = AppRun.launch(com.taltebex.feature.calendar_item.CalendarItemActivity::class.java, com.taltebex.feature.calendar_item.CalendarItemActivity.createIntent(app, item))
            AppRun.waitFor(3000) { false }
            val f = ia.supportFragmentManager.findFragmentByTag("CalendarItemFragment") as calendar.CalendarItemFragment
            println("  games " + f.adapter.games.size + " texts " + AppRun.texts(f.header.root))
            f.binding.recyclerView.scrollToPosition(4); AppRun.waitFor(500) { false }
            f.binding.recyclerView.getChildAt(f.binding.recyclerView.childCount - 1).performClick()
            val gi = shadowOf(ia).nextStartedActivityForResult
            println("  started " + gi?.intent + " req " + gi?.requestCode)
            shadowOf(ia).receiveResult(gi.intent, android.app.Activity.RESULT_OK, null)
            AppRun.waitFor(3000) { false }
            println("  games " + f.adapter.games.size)
        }
    }

    @Test
    fun explore3() {
        AppRun.server
        val app = RuntimeEnvironment.getApplication()
        val login = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).getUuid()).blockingGet()
        AppVersionProvider(app).saveLogin(login.token, login.user)
        val user = AppRun.server.user(login.token)!!
        val a = AppRun.launch(com.taltebex.feature.collection.AddCollectionTabActivity::class.java,
            com.taltebex.feature.collection.AddCollectionTabActivity.createIntent(app, com.taltebex.net.service.RequestFromType.SELECT_LEAGUE, 0))
        AppRun.waitFor(3000) { false }
        fun rows(): RecyclerView = a.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById(R.id.recyclerView)
        for (i in 0 until rows().childCount) println("  row $i " + AppRun.texts(rows().getChildAt(i)))
        rows().getChildAt(0).performClick(); AppRun.waitFor(3000) { false }
        for (i in 0 until rows().childCount) println("  L row $i " + AppRun.texts(rows().getChildAt(i)) + " fav=" + rows().getChildAt(i).findViewById<View>(R.id.favoriteButton).visibility)
        step("tournaments") {
            rows().getChildAt(1).performClick(); AppRun.waitFor(3000) { false }
            for (i in 0 until rows().childCount) println("  T row $i " + AppRun.texts(rows().getChildAt(i)) + " fav=" + rows().getChildAt(i).findViewById<View>(R.id.favoriteButton).visibility)
            rows().getChildAt(0).findViewById<View>(R.id.favoriteButton).performClick(); AppRun.waitFor(3000) { user.settings.isNotEmpty() }
            rows().getChildAt(1).findViewById<View>(R.id.favoriteButton).performClick(); AppRun.waitFor(3000) { user.settings.size > 1 }
            println("  settings " + user.settings.map { it["id"].toString() + ":" + it["target_type"] + it["target_id"] })
        }
        step("back") {
            a.findViewById<View>(R.id.leftMenuIcon).performClick(); AppRun.waitFor(1000) { false }
            println("  back: " + AppRun.texts(rows()) + " finishing=" + a.isFinishing)
            a.findViewById<View>(R.id.tabTeamAndPlayer).performClick(); AppRun.waitFor(3000) { false }
            println("  tab: " + AppRun.texts(a.window.decorView))
        }
    }
}
