/*
 * Tests the home screen in FeatureActivity and the web screen opened from its drawer, reaching
 * both from SplashActivity through the calendar's footer via home. The first test fetches appHome
 * directly and compares the rendered RecyclerView against it, then follows a large calendar type
 * into FeatureCalendarActivity's paged grid and on to one calendar. The second opens the drawer by
 * advancing the main looper and drawing, opens the rules page in WebViewActivity, and walks the
 * back key through a history built from reported page loads. lay forces a layout of a chosen size
 * so RecyclerViews attach the rows the assertions read.
 */
package com.taltebex.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppConfig
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.common.WebViewActivity
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.collection.CollectionActivity
import com.taltebex.feature.feature.FeatureActivity
import com.taltebex.feature.feature_calendar.FeatureCalendarActivity
import com.taltebex.feature.search.SearchActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.service.AppService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.TutorialPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Measures and lays out at exactly 1080 wide by height; a tall height such as 20000 makes
     * lists attach rows far below a phone screen, so their views and texts exist.
     */
    private fun lay(v: View, height: Int = 1920) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, height)
    }

    /** Start screen, calendar, then the footer's home tab. */
    private fun home(): FeatureActivity {
        // With the tutorial done the splash screen is expected to open CalendarActivity.
        TutorialPreferences(app).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        AppRun.launch(SplashActivity::class.java)
        (AppRun.next() as CalendarActivity).binding.footerTab.binding.rightLayout.performClick()
        return AppRun.next() as FeatureActivity
    }

    @Test
    fun homeShowsServerSectionsAndFeatureCalendarOpensItsPages() {
        val f = home()
        val home = RetrofitFactory.instance().create(AppService::class.java).appHome().blockingGet()
        val types = home.feature_calendar_list_types
        val rv = f.binding.recyclerView
        // Home rows (live, types, ad, topics, two rankings) between the banner and ad rows.
        assertTrue(AppRun.waitFor { rv.adapter!!.itemCount == 4 + types.size + 5 })
        lay(f.window.decorView, 20000)
        val shown = AppRun.texts(rv)
        // One text from each server section: every type title, the first live entry, the first
        // game of the week and the first ranking's calendar title.
        val expected = types.map { it.title } + home.onlives[0].titleMnemonic() +
            home.feature_games_in_week[0].titleFeatureCalendar() + home.calendar_rankings[0].item.calendar_title
        expected.forEach { assertTrue(it, it in shown) }
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) }
        // The topics toggle shows only with more than three games, before any tap.
        val toggle = rows.mapNotNull { it.findViewById<View>(R.id.moreButton) }.single()
        // For example four games give VISIBLE and three give GONE.
        assertEquals(if (home.feature_games_in_week.size > 3) View.VISIBLE else View.GONE, toggle.visibility)

        val tabs = f.binding.footerTab.binding
        for ((tab, screen) in listOf(tabs.leftContainer to CalendarActivity::class.java,
                tabs.middleContainer to CollectionActivity::class.java, tabs.bottomContainer to SearchActivity::class.java)) {
            tab.performClick()
            // nextStartedActivity hands out started intents in order, so each click is matched
            // with the activity it started.
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }

        // A type of more than ten calendars ends its row with the "more" tile.
        val big = types.first { it.feature_calendars.size > 30 }
        val row = rows.first { big.title in AppRun.texts(it) }
        // Latin letters, digits and the listed symbols of a type's title are drawn larger; "/" is not among them.
        val title = row.findViewById<TextView>(R.id.title).text as Spanned
        // Looks for a size span over the first occurrence of the character, so the title must
        // contain both '3' and '/'.
        val sized = { c: Char -> title.getSpans(big.title.indexOf(c), big.title.indexOf(c) + 1, AbsoluteSizeSpan::class.java).isNotEmpty() }
        assertTrue(sized('3') && !sized('/'))
        val tiles = row.findViewById<RecyclerView>(R.id.listView)
        // Ten calendar tiles plus the more tile.
        assertEquals(11, tiles.adapter!!.itemCount)
        // Position 10 is the more tile, attached only after this scroll and a fresh layout.
        tiles.scrollToPosition(10)
        lay(f.window.decorView, 20000)
        tiles.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<View>(R.id.container).performClick()
        val grid = AppRun.next() as FeatureCalendarActivity
        val list = grid.findViewById<RecyclerView>(R.id.recyclerView)
        // The first load shows a header item plus 30 calendars.
        assertTrue(AppRun.waitFor { list.adapter?.itemCount == 1 + 30 })
        lay(grid.window.decorView)
        assertTrue(AppRun.texts(grid.window.decorView).containsAll(listOf(big.title, big.free_text)))
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // Laying out at the end of the first 30 loads the rest, so the count grows to 1 plus every
        // calendar of the type.
        list.scrollToPosition(30)
        lay(grid.window.decorView)
        assertTrue(AppRun.waitFor { list.adapter!!.itemCount == 1 + big.feature_calendars.size })

        list.scrollToPosition(0)
        lay(grid.window.decorView)
        // Position 0 is the header, so position 1 is the first calendar, whose title travels in
        // the CALENDAR_ITEM extra.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = AppRun.next()!!
        assertTrue(opened is CalendarItemActivity)
        assertEquals(big.feature_calendars[0].calendar_title, (opened.intent.getParcelableExtra<CalendarItem>("CALENDAR_ITEM"))!!.calendar_title)
    }

    @Test
    fun webScreenBackGoesToThePreviousPageThenLeaves() {
        val f = home()
        f.binding.toolbar!!.secondImage.performClick()
        // The drawer slides in frame by frame as the window draws.
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        // Each pass advances the main looper by 16 ms and draws the window so the drawer animation
        // moves on; it stops when the drawer is open or after 3000 ms.
        val opened = AppRun.waitFor(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            f.window.decorView.draw(canvas)
            f.binding.drawerLayout.isDrawerOpen(GravityCompat.START)
        }
        assertTrue(opened)
        // The rules menu item is expected to open WebViewActivity on the terms page.
        f.binding.navigationView.menu.performIdentifierAction(R.id.menu_rule, 0)
        val web = AppRun.next() as WebViewActivity
        val view = web.binding.webView
        val pages = listOf("terms", "privacy", "company").map { AppConfig.webBaseUrl + it }
        assertEquals(pages[0], shadowOf(view).lastLoadedUrl)
        assertTrue(app.getString(R.string.menu_rule) in AppRun.texts(web.window.decorView))

        // The engine reports each finished page as the person follows links.
        val client = shadowOf(view).webViewClient
        // After three finished pages the history is terms, privacy, company, with company current.
        pages.forEach { client.onPageFinished(view, it) }
        // Sends a full key press, down then up.
        val back = {
            web.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            web.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        // Back from company loads privacy; reporting it finished keeps the history in step before
        // the next back.
        back()
        assertEquals(pages[1], shadowOf(view).lastLoadedUrl)
        client.onPageFinished(view, pages[1])
        back()
        assertEquals(pages[0], shadowOf(view).lastLoadedUrl)
        client.onPageFinished(view, pages[0])
        assertTrue(!web.isFinishing)
        // With terms the first page, back has no earlier page and finishes the screen.
        back()
        assertTrue(web.isFinishing)
    }
}
