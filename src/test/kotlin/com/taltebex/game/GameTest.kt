package com.taltebex.game

import com.taltebex.AppRun
import com.taltebex.feature.game.GameActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.service.AuthService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    @Test
    fun explore() {
        AppRun.server
        val app = RuntimeEnvironment.getApplication()
        val login = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).getUuid()).blockingGet()
        AppVersionProvider(app).saveLogin(login.token, login.user)
        val game = AppRun.launch(GameActivity::class.java, GameActivity.createIntent(app, 2))
        AppRun.waitFor(3000) { false }
        println("== texts"); AppRun.texts(game.window.decorView).forEach { println("  $it") }
        AppRun.server.logs().forEach { println("  log $it") }
        dump(game.window.decorView, "")
        val b = game.binding
        println("adapters org=${b.listRecyclerThree.adapter?.itemCount} opp=${b.listRecyclerTwo.adapter?.itemCount} cal=${b.recyclerSix.adapter?.itemCount} live=${b.listRecyclerOne.adapter?.itemCount} tv=${b.recyclerEight.adapter?.itemCount} player=${b.listRecyclerFour.adapter?.itemCount}")
        println("orgGames=${game.game.organizer_games.size} rel=${game.game.relatedCalendarItems().size}")
    }
}
