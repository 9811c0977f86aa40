package com.taltebex.home

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taltebex.AppRun
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.feature.FeatureActivity
import com.taltebex.feature.feature_calendar.FeatureCalendarActivity
import com.taltebex.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.TutorialPreferences

@RunWith(RobolectricTestRunner::class)
class HomeExploreTest {
    val app = RuntimeEnvironment.getApplication()
    fun step(name: String, f: () -> Unit) {
        println("== $name")
        try { f() } catch (e: Throwable) { println("  !! $e"); e.stackTrace.take(16).forEach { println("     at $it") }; var c = e.cause; while (c != null) { println("  cause $c"); c.stackTrace.take(10).forEach { println("     at $it") }; c = c.cause } }
    }
    fun lay(v: View) { v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); v.layout(0, 0, 1080, 1920) }
    fun started(): Activity? { val i = shadowOf(app).peekNextStartedActivity(); println("  started " + i + " " + i?.extras?.keySet()?.map { it + "=" + i.extras!!.get(it) }); return if (i == null) null else AppRun.next(1000) }
    fun dump(rv: RecyclerView) { for (c in 0 until rv.childCount) { val v = rv.getChildAt(c); println("  child $c pos ${rv.getChildAdapterPosition(v)} ${v.javaClass.simpleName} vis=${v.visibility} h=${v.height} " + AppRun.texts(v).take(8)) } }

    @Test
    fun explore() {
        TutorialPreferences(app).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        lateinit var cal: CalendarActivity
        lateinit var f: FeatureActivity
        step("launch") { AppRun.launch(SplashActivity::class.java); cal = AppRun.next() as CalendarActivity }
        step("tab") { cal.binding.footerTab.binding.rightLayout.performClick(); f = started() as FeatureActivity }
        step("home") {
            AppRun.waitFor(8000) { f.binding.recyclerView.adapter!!.itemCount > 5 }
            val rv = f.binding.recyclerView
            println("  count " + rv.adapter!!.itemCount)
            for (s in 0 until rv.adapter!!.itemCount step 2) { rv.scrollToPosition(s); lay(f.window.decorView); AppRun.waitFor(300) { false }; lay(f.window.decorView); dump(rv) }
        }
        step("drawer") {
            f.binding.toolbar!!.secondImage.performClick()
            AppRun.waitFor(500) { false }
            println("  open " + f.binding.drawerLayout.isDrawerOpen(3))
        }
        step("refresh") {
            val fld = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener"); fld.isAccessible = true
            val n = AppRun.server.logs().size
            (fld.get(f.binding.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
            AppRun.waitFor(3000) { !f.loading }
            println("  loading ${f.loading} refreshing ${f.binding.swipeRefresh.isRefreshing}")
        }
        var fc: FeatureCalendarActivity? = null
        step("more") {
            val rv = f.binding.recyclerView
            for (p in 0 until rv.adapter!!.itemCount) {
                rv.scrollToPosition(p); lay(f.window.decorView)
            }
            // find row with 11 items
            rv.scrollToPosition(6); lay(f.window.decorView); AppRun.waitFor(300) { false }; lay(f.window.decorView)
            for (c in 0 until rv.childCount) {
                val inner = (rv.getChildAt(c) as? android.view.ViewGroup)?.let { findRv(it) } ?: continue
                println("  inner at ${rv.getChildAdapterPosition(rv.getChildAt(c))} count ${inner.adapter?.itemCount} ${inner.adapter?.javaClass?.simpleName}")
                if (inner.adapter?.itemCount == 11) {
                    inner.scrollToPosition(10); lay(f.window.decorView)
                    val last = (0 until inner.childCount).map { inner.getChildAt(it) }.firstOrNull { inner.getChildAdapterPosition(it) == 10 }
                    println("  last " + last)
                    last?.performClick(); fc = started() as? FeatureCalendarActivity
                    break
                }
            }
        }
        step("grid") {
            val a = fc ?: return@step
            val rv = a.findViewById<RecyclerView>(com.taltebex.android.R.id.recyclerView)
            AppRun.waitFor(5000) { rv.adapter != null && rv.adapter!!.itemCount > 1 }
            lay(a.window.decorView)
            println("  count ${rv.adapter?.itemCount} lm ${rv.layoutManager}")
            dump(rv)
            rv.scrollToPosition(rv.adapter!!.itemCount - 1); lay(a.window.decorView); 
            AppRun.waitFor(5000) { rv.adapter!!.itemCount > 31 }
            println("  count ${rv.adapter?.itemCount}")
            rv.getChildAt(1).performClick(); started()
        }
        step("web") {
            val w = com.taltebex.common.WebViewActivity::class.java
            f.onNavigationDrawerSelect(f.binding.navigationView.menu.findItem(com.taltebex.android.R.id.menu_rule))
            val wa = started() as com.taltebex.common.WebViewActivity
            println("  url " + shadowOf(wa.binding.webView).lastLoadedUrl + " title " + wa.title + " " + AppRun.texts(wa.window.decorView))
        }
        step("display") {
            val d = AppRun.launch(com.taltebex.feature.setting.DisplaySettingActivity::class.java)
            lay(d.window.decorView); println("  " + d.binding.recyclerView.adapter?.itemCount + " " + AppRun.texts(d.window.decorView))
        }
        step("tabs") {
            for (v in listOf(f.binding.footerTab.binding.leftContainer, f.binding.footerTab.binding.middleContainer, f.binding.footerTab.binding.bottomContainer)) { v.performClick(); started() }
        }
    }
    fun findRv(v: android.view.ViewGroup): RecyclerView? { if (v is RecyclerView) return v; for (i in 0 until v.childCount) { val c = v.getChildAt(i); if (c is android.view.ViewGroup) findRv(c)?.let { return it } }; return null }
}
