/*
 * Drives the search screens under Robolectric against AppRun.server and checks what they list:
 * keyword results and their full list, a date range, paging to the last page, loading again after
 * setMaintenance("down") left a list empty, and nearby games. The helpers chain: openSearchByDate
 * lays out a SearchActivity, taps its date row and waits for SearchByDateActivity's first load,
 * and pickDate then sets a date through the dialog. lay runs before any read of RecyclerView rows.
 * gameIds computes the expected ids from stubs/server/data.json.
 */
package com.taltebex.search

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.fragments.SearchResultFragment
import calendar.CalendarGameAdapter
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.feature.search.LocationGameListActivity
import com.taltebex.feature.search.SearchActivity
import com.taltebex.feature.search.SearchByDateActivity
import com.taltebex.feature.search.TodayGameListActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Runs after every test, passed or failed, so a setMaintenance value left by a test that
     * stopped early does not reach the next one.
     */
    @After
    fun endMaintenance() = AppRun.server.setMaintenance(null)

    /**
     * Measures and lays out the whole window at exactly 1080 by 1920 pixels, so list rows are
     * placed at a known size before childCount, getChildAt or AppRun.texts are read.
     */
    private fun lay(a: Activity) = a.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Ids of the data file's games dated from [from] to [to] days after today. */
    private fun gameIds(from: Int, to: Int): Set<Int> {
        // The path is relative to the test run's working directory. Example: gameIds(3, 7) keeps
        // each game whose day is 3, 4, 5, 6 or 7, both ends included.
        val games = JSONObject(File("stubs/server/data.json").readText()).getJSONArray("games")
        return (0 until games.length()).map { games.getJSONObject(it) }.filter { it.getInt("day") in from..to }.map { it.getInt("id") }.toSet()
    }

    /** Picks today + [days] in the date dialog that [field] opens. */
    private fun pickDate(field: View, days: Int) {
        field.performClick()
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        val dialog = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        // updateDate only moves the picker; the positive button hands the date to the dialog's
        // listener.
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
    }

    private fun openSearchByDate(search: SearchActivity = AppRun.launch(SearchActivity::class.java)): SearchByDateActivity {
        lay(search)
        val list = search.binding.recyclerView
        // scrollToPosition takes effect only at the next layout, hence the second lay; the row
        // with the date text must then be among the laid-out children, or first throws.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        lay(search)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "日付から探す" in AppRun.texts(it) }.performClick()
        val byDate = AppRun.next() as SearchByDateActivity
        AppRun.waitFor { !byDate.loading }
        return byDate
    }

    private fun search(search: SearchActivity, keyword: String) {
        search.binding.searchEdit.setText(keyword)
        search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The wait ends only when the results hold a game whose name or title contains this
        // keyword, so results left from the earlier keyword do not end it unless they match too.
        AppRun.waitFor { search.searchResult.games.any { it.name.contains(keyword) || it.title.contains(keyword) } }
        lay(search)
    }

    @Test
    fun keywordShowsMatchesMoreListsAllAndDateRangeListsItsGames() {
        val search = AppRun.launch(SearchActivity::class.java)
        search(search, "代表")
        assertEquals(View.VISIBLE, search.resultBinding.secondContainer.visibility)
        assertEquals(View.GONE, search.resultBinding.thirdContainer.visibility)
        search(search, "東京")
        val shown = AppRun.texts(search.resultBinding.root)
        assertTrue(shown.containsAll(listOf("東京シティFC", "東京スターズ", "東京サンダース", "東京国立スタジアム")))
        assertEquals(View.GONE, search.resultBinding.sixthContainer.visibility)
        assertEquals(4, search.resultBinding.secondList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, search.resultBinding.secondPanel.visibility)

        search.resultBinding.secondPanel.performClick()
        // as? gives null until the fragment is in the container, and == true turns that null into
        // false, so the wait keeps polling.
        assertTrue(AppRun.waitFor { (search.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SearchResultFragment)?.games?.isNotEmpty() == true })
        val more = search.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchResultFragment
        assertEquals(search.searchResult.games.size, more.binding.recyclerView.adapter!!.itemCount)
        assertTrue(more.games.size > 4)
        search.supportFragmentManager.popBackStackImmediate()

        search.binding.searchIcon.performClick()
        val result = search.resultBinding
        assertTrue(listOf(result.secondContainer, result.thirdContainer, result.seventhContainer, result.secondPanel)
            .all { it.visibility == View.GONE })

        val byDate = openSearchByDate(search)
        pickDate(byDate.binding.startDate, 3)
        AppRun.waitFor { !byDate.loading }
        pickDate(byDate.binding.endDate, 7)
        assertTrue(AppRun.waitFor { !byDate.loading && byDate.items.isNotEmpty() })
        // A set comparison ignores order: with start 3 and end 7 the items must be exactly the
        // data file's games of days 3 to 7.
        assertEquals(gameIds(3, 7), byDate.items.map { it.id }.toSet())
        lay(byDate)
        assertTrue(AppRun.texts(byDate.binding.listView).any { it.contains(byDate.items[0].game_place_name) })
    }

    @Test
    fun pagingStopsAfterTheShortPage() {
        val byDate = openSearchByDate()
        pickDate(byDate.binding.startDate, -7)
        assertTrue(AppRun.waitFor { !byDate.loading && byDate.items.size == 30 })
        val list = byDate.binding.listView
        var pages = 0
        // pages++ compares the old value, so at most 5 rounds run; the cap ends the loop even if
        // page never reaches lastPage.
        while (pages++ < 5 && byDate.page != SearchByDateActivity.lastPage) {
            lay(byDate)
            list.scrollBy(0, 100000)
            AppRun.waitFor { !byDate.loading }
        }
        // Day 1000 serves as an open upper bound, so this is every game from 7 days back onward.
        val all = gameIds(-7, 1000)
        // Comparing the count as well as the set catches a game loaded on two pages, which the set
        // alone would hide.
        assertEquals(all.size, byDate.items.size)
        assertEquals(all, byDate.items.map { it.id }.toSet())
        // After the last page, scrolling away and back to the end must not start another load.
        list.scrollBy(0, -500)
        list.scrollBy(0, 100000)
        assertFalse(byDate.loading)
    }

    @Test
    fun afterAFailedLoadTheListLoadsAgain() {
        AppRun.server.setMaintenance("down")
        val byDate = openSearchByDate()
        assertTrue(byDate.items.isEmpty())
        AppRun.server.setMaintenance(null)
        pickDate(byDate.binding.startDate, 0)
        assertTrue(AppRun.waitFor { byDate.items.isNotEmpty() })

        AppRun.server.setMaintenance("down")
        // Built with Robolectric.buildActivity instead of AppRun.launch so the test holds the
        // controller and can pause and resume the activity.
        val today = Robolectric.buildActivity(TodayGameListActivity::class.java).setup()
        assertTrue(AppRun.waitFor { !today.get().loading })
        AppRun.server.setMaintenance(null)
        today.pause().resume()
        assertTrue(AppRun.waitFor { today.get().items.isNotEmpty() })
    }

    @Test
    fun nearbyGamesComeNearestFirstFromTheDeviceLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val osaka = Location(LocationManager.GPS_PROVIDER).apply { latitude = 34.67; longitude = 135.5; time = System.currentTimeMillis() }
        // GPS is enabled before the fix is fed in, and the fix carries the current time.
        shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true); simulateLocation(osaka) }
        val nearby = AppRun.launch(LocationGameListActivity::class.java)
        val adapter = nearby.findViewById<RecyclerView>(R.id.recyclerView).adapter as CalendarGameAdapter
        assertTrue(AppRun.waitFor { adapter.games.isNotEmpty() })
        assertEquals("大阪ドーム", adapter.games[0].game_place_name)
    }
}
