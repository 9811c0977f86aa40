package com.taltebex.game

import android.content.Intent
import com.facebook.AccessToken
import com.taltebex.AppRun
import com.taltebex.application.TaltebexApplication
import com.taltebex.feature.game.GameActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.service.AuthService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppVersionProvider
import storage.UuidProvider

fun dump(v: android.view.View, ind: String) {
    val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "?" }
    val t = if (v is android.widget.TextView) " '" + v.text + "'" else ""
    println(ind + v.javaClass.simpleName + " " + id + " vis=" + v.visibility + " " + v.width + "x" + v.height + t)
    if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), ind + "  ")
}

@RunWith(RobolectricTestRunner::class)
class GameTest {
    fun step(name: String, f: () -> Unit) {
        println("== $name")
        try { f() } catch (e: Throwable) { println("  !! $e"); e.stackTrace.take(12).forEach { println("     at $it") } }
    }
    fun started(): String { val app = RuntimeEnvironment.getApplication(); AppRun.waitFor(800) { false }; val sb = StringBuilder(); var i = shadowOf(app).nextStartedActivity
        while (i != null) { sb.append("\n     started " + i.action + " " + i.component?.className + " " + i.data + " " + i.extras?.keySet()?.map { it + "=" + i!!.extras!!.get(it) }); i = shadowOf(app).nextStartedActivity }
        return sb.toString() }

    @Test
    fun explore() {
        AppRun.server
        val app = RuntimeEnvironment.getApplication()
        val login = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).getUuid()).blockingGet()
        AppVersionProvider(app).saveLogin(login.token, login.user)
        AppRun.launch(SplashActivity::class.java)
        AppRun.waitFor { shadowOf(app).nextStartedActivity != null }
        val game = AppRun.launch(GameActivity::class.java, GameActivity.createIntent(app, 2))
        AppRun.waitFor(3000) { false }
        val b = game.binding
        println("texts " + AppRun.texts(game.window.decorView))
        step("friends") {
            val other = RetrofitFactory.instance().create(AuthService::class.java).loginGuest("other-uuid").blockingGet()
            val u = AppRun.server.user(other.token)!!
            u.facebook["fb_id"] = "fb2"; u.watchlist[2] = listOf()
            AccessToken.setCurrentAccessToken(AccessToken("tok", "123", "fb1", null, null, null, null, null, null, null))
            AppRun.waitFor(3000) { false }
            TaltebexApplication.fbIdMap = hashMapOf("fb2" to "Hanako", "fb3" to "Taro")
            println("  card " + AppRun.texts(b.blockSeventeen) + " avatar=" + b.cardAvatar.visibility)
            b.actionButtonTwo.performClick()
            AppRun.waitFor(3000) { false }
            TaltebexApplication.fbIdMap = hashMapOf("fb2" to "Hanako", "fb3" to "Taro")
            game.updateWatchList()
            AppRun.waitFor(3000) { false }
            val d = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            dump(d!!.window!!.decorView.findViewById(com.taltebex.android.R.id.bodyContainer), "D ")
            println("  card " + AppRun.texts(b.blockSeventeen) + " avatar=" + b.cardAvatar.visibility)
            val lv = d.window!!.decorView.findViewById<android.widget.ListView>(com.taltebex.android.R.id.friends_list)
            println("  list n=" + lv.adapter?.count + " " + (0 until (lv.adapter?.count ?: 0)).map { AppRun.texts(lv.adapter.getView(it, null, lv)) })
            println("  watch " + AppRun.server.user(login.token)!!.watchlist)
        }
        if (false) step("game4 players") {
            val g4 = AppRun.launch(GameActivity::class.java, GameActivity.createIntent(app, 4)); AppRun.waitFor(3000) { false }
            println("  " + AppRun.texts(g4.binding.listBlockSeven) + " vis=" + g4.binding.listBlockSeven.visibility)
            val row = g4.binding.listRecyclerFour.getChildAt(0) as android.view.ViewGroup
            for (i in 0 until row.childCount) println("   child " + row.getChildAt(i).javaClass.simpleName + " " + (row.getChildAt(i) as? com.facebook.drawee.view.SimpleDraweeView)?.controller)
            row.performClick(); println(started())
        }
        if (false) step("game1 tv") {
            val g1 = AppRun.launch(GameActivity::class.java, GameActivity.createIntent(app, 1)); AppRun.waitFor(3000) { false }
            println("  tv " + AppRun.texts(g1.binding.blockFifteen) + " live " + AppRun.texts(g1.binding.listBlockTwo))
            g1.binding.recyclerEight.getChildAt(0)?.performClick(); println(started())
        }
    }
}
