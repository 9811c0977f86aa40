package com.taltebex.search

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.fragments.SearchResultFragment
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.feature.search.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchExploreTest {
    fun step(name: String, f: () -> Unit) {
        println("== $name")
        try { f() } catch (e: Throwable) { println("  !! $e"); e.stackTrace.take(14).forEach { println("     at $it") }; e.cause?.let { println("  cause $it"); it.stackTrace.take(8).forEach { println("     at $it") } } }
    }
    fun lay(v: View) { v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); v.layout(0, 0, 1080, 1920) }
    fun started(): Activity? { val i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity(); println("  started " + i + " " + i?.extras?.keySet()?.map { it + "=" + i.extras!!.get(it) }); return if (i == null) null else AppRun.next(1000) }
    fun check(v: View): Boolean = if (v is android.widget.CompoundButton) { v.performClick(); true } else v is android.view.ViewGroup && (0 until v.childCount).any { check(v.getChildAt(it)) }
    @Test
    fun explore() {
        val app = RuntimeEnvironment.getApplication()
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app)
        AppRun.server
        val login = com.taltebex.net.RetrofitFactory.instance().create(com.taltebex.net.service.AuthService::class.java).loginGuest(storage.UuidProvider(app).getUuid()).blockingGet()
        prefs.AppVersionProvider(app).saveLogin(login.token, login.user)
        lateinit var s: SearchActivity
        step("launch") { s = AppRun.launch(SearchActivity::class.java) }
        step("search") {
            s.binding.searchEdit.setText("東京")
            s.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppRun.waitFor(5000) { s.searchResult.team_and_players.isNotEmpty() }
            lay(s.binding.root)
        }
        step("more games") {
            s.resultBinding.secondPanel.performClick()
            AppRun.waitFor(3000) { s.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
            val f = s.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchResultFragment
            AppRun.waitFor(3000) { f.games.isNotEmpty() }
            lay(s.binding.root)
            val rv = f.binding.recyclerView
            println("  items " + rv.adapter?.itemCount + " children " + rv.childCount + " page " + f.page)
            AppRun.texts(f.requireView()).take(12).forEach { println("  $it") }
            rv.getChildAt(0).performClick()
            started()?.finish()
            s.supportFragmentManager.popBackStackImmediate()
        }
        val rows = mutableMapOf<Int, View>()
        step("features") {
            lay(s.binding.root)
            val rv = s.binding.recyclerView
            rv.scrollToPosition(13); lay(s.binding.root)
            for (c in 0 until rv.childCount) { val p = rv.getChildAdapterPosition(rv.getChildAt(c)); rows[p] = rv.getChildAt(c); println("  child $c pos $p " + AppRun.texts(rv.getChildAt(c)).take(3)) }
        }
        for (p in listOf(8, 9)) step("row $p") {
            val v = rows[p] ?: return@step
            v.performClick()
            val a = started() ?: return@step
            AppRun.waitFor(3000) { false }
            lay(a.window.decorView)
            AppRun.texts(a.window.decorView).take(14).forEach { println("    $it") }
            if (a is LocationGameListActivity) {
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                val lm = app.getSystemService(LocationManager::class.java)
                shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
                val loc = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.68; longitude = 139.76; time = System.currentTimeMillis(); accuracy = 5f }
                shadowOf(lm).simulateLocation(loc)
                val t = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(a).getCurrentLocation(100, com.google.android.gms.tasks.CancellationTokenSource().token)
                t.addOnCompleteListener { println("    task complete ok=" + it.isSuccessful + " r=" + (if (it.isSuccessful) it.result else null) + " e=" + it.exception) }
                AppRun.waitFor(3000) { t.isComplete }
                println("    task " + t.isComplete)
                a.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(0))
                AppRun.waitFor(5000) { false }
                lay(a.window.decorView)
                AppRun.texts(a.window.decorView).take(14).forEach { println("    L $it") }
                shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = android.os.Bundle().apply { putInt("com.google.android.gms.version", 12451000) }
                val t2 = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(a).getCurrentLocation(100, com.google.android.gms.tasks.CancellationTokenSource().token)
                t2.addOnCompleteListener { println("    task2 complete ok=" + it.isSuccessful + " r=" + (if (it.isSuccessful) it.result else null) + " e=" + it.exception) }
                AppRun.waitFor(5000) { t2.isComplete }
                println("    task2 " + t2.isComplete)
                lay(a.window.decorView)
                AppRun.texts(a.window.decorView).take(14).forEach { println("    L $it") }
            }
            if (a is SearchByDateActivity) {
                a.binding.filterButton.performClick()
                AppRun.waitFor(3000) { false }
                val ff = a.supportFragmentManager.findFragmentById(R.id.filterContainer)
                println("    filter $ff " + ff?.view?.let { lay(a.window.decorView); AppRun.texts(it) })
                val sel = a.supportFragmentManager.findFragmentById(R.id.selectContainer)
                println("    select $sel")
                val srv = (sel as? app.addcollection.SelectCollectionSettingFragment)?.binding?.recyclerView
                println("    srv $srv " + srv?.childCount)
                srv?.getChildAt(1)?.let { check(it) }; srv?.getChildAt(2)?.let { check(it) }
                (ff as app.fragments.SelectSportsFragment).binding.topContainer.performClick()
                AppRun.waitFor(3000) { false }
                lay(a.window.decorView)
                println("    after filter items " + a.items.size + " " + a.items.map { it.sport_name }.toSet() + " " + a.items.map { it.league_name }.toSet())
                a.binding.startDate.performClick()
                val d = org.robolectric.shadows.ShadowDatePickerDialog.getLatestDialog() as android.app.DatePickerDialog
                val c = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -7) }
                d.updateDate(c.get(1), c.get(2), c.get(5)); d.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
                AppRun.waitFor(3000) { false }
                println("    after start items " + a.items.size + " text " + a.binding.startDate.text)
                println("    items " + a.items.size + " page " + a.page)
            }
            a.finish()
        }
        step("gamelist") {
            val a = AppRun.launch(com.taltebex.feature.game.GameListActivity::class.java); lay(a.window.decorView); println("  " + AppRun.texts(a.window.decorView))
            val b = AppRun.launch(SearchResultGameListActivity::class.java); lay(b.window.decorView); println("  " + AppRun.texts(b.window.decorView))
        }
    }
}
