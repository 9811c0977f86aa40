/*
 * Shows a paged list of calendar games between a start date and an optional end date, filtered by
 * the sports chosen in a shared view model. A change of sports or dates calls reload, which resets
 * paging and bumps a generation counter before fetch requests page one. Scroll listeners call
 * fetch for later pages and report the first visible item's date to updateDateViews. Responses are
 * appended to items and pushed to the adapter, and any answer to a request made before the latest
 * reload is dropped.
 */
package com.taltebex.feature.search

import app.addcollection.SelectCollectionViewModel
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.CalendarGameAdapter
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarGame
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.Sport
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.SearchService
import app.databinding.DatePickerBaseBinding
import util.DateFormatter
import app.fragments.SelectSportsFragment
import java.util.Calendar
import app.rx.mapping.NoopConsumer as VoidToUnit
import org.joda.time.DateTime
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable

class SearchByDateActivity : BaseActivity() {

  lateinit var binding: DatePickerBaseBinding
  /**
   * Next page number to request. It is set to lastPage once a short page arrives, and back to 1 by
   * reload.
   */
  var page = 1
  lateinit var model: SelectCollectionViewModel
  private lateinit var listAdapter: CalendarGameAdapter

  var items = mutableListOf<CalendarGame>()
    private set
  private var startDate = DateTime().withTimeAtStartOfDay()
  private var endDate: DateTime? = null
  var loading = false
  private var sports = listOf<Sport>()
  /**
   * Bumped by reload. Each fetch captures it, so late responses from an earlier search are
   * ignored.
   */
  private var requestGeneration = 0
  private var sportsSubscription: Disposable? = null

  fun fetch() {
    // Skips while a request is running or after the last page. For example, if page 1 answers with
    // 12 rows, page becomes -1, and later scrolls do nothing until reload.
    if (loading || page == lastPage) {
      return
    }
    binding.progress.visibility = View.VISIBLE
    loading = true
    val generation = requestGeneration
    // The success and error callbacks both ignore a result whose captured generation no longer
    // matches, leaving loading and the spinner to the newer request.
    RetrofitFactory.instance().create(SearchService::class.java)
        .searchByDate(page,
            sports.map { sport -> sport.id },
            DateFormatter.formatForQuery(startDate),
            endDate?.let { date -> DateFormatter.formatForQuery(date) })
        .with(this)
        .on(
            { response ->
              if (generation != requestGeneration) return@on
              // A short page means there is nothing more to load
              if (response.size < 30) {
                page = lastPage
              } else {
                page += 1
              }
              // Rows are appended so earlier pages stay; reload swaps in a fresh list instead of
              // clearing this one.
              items.addAll(response)
              listAdapter.setGames(items)
              loading = false
              binding.progress.visibility = View.GONE
            },
            { if (generation == requestGeneration) { loading = false; binding.progress.visibility = View.GONE } })
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      // Returning from request 20001 redraws the list with its existing rows; nothing is
      // refetched.
      20001 -> listAdapter.notifyDataSetChanged()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_search_by_date, null, false)
    setContentView(binding.root)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    binding.toolbarMain?.let { toolbarBinding ->
      RxView.clicks(toolbarBinding.secondImage)
          .map(VoidToUnit)
          .subscribe { closeActivity(it) }
    }
    model = ViewModelProviders.of(this).get(SelectCollectionViewModel::class.java)
    // Each emission of the filtered sports replaces the sports filter and reloads. Only this
    // subscription is disposed in onDestroy.
    sportsSubscription = model.filteredSubject
        .subscribe { onSportsLoaded(it) }

    RxView.clicks(binding.filterButton)
        .map(VoidToUnit)
        .subscribe { openFilter(it) }
    RxView.clicks(binding.startDate)
        .map(VoidToUnit)
        .subscribe { pickStartDate(it) }
    RxView.clicks(binding.endDate)
        .map(VoidToUnit)
        .subscribe { pickEndDate(it) }

    listAdapter = CalendarGameAdapter(this)
    val layoutManager = LinearLayoutManager(this)
    // Both listeners share the layout manager that is then given to the list, so their visible
    // positions match what is on screen.
    binding.listView.addOnScrollListener(NextPageListener(layoutManager, this, listAdapter))
    binding.listView.addOnScrollListener(ScrollPositionListener(layoutManager, this, listAdapter))
    binding.listView.layoutManager = layoutManager
    binding.listView.adapter = listAdapter
    listAdapter.detachSubject.subscribe { onGameClicked(it) }

    updateDateText()
  }

  override fun onResume() {
    super.onResume()
    // Every resume calls fetch, which loads the current page unless a request is running or the
    // end was reached, so coming back to the screen may append another page.
    fetch()
  }

  override fun onDestroy() {
    sportsSubscription?.dispose()
    super.onDestroy()
  }

  fun reload() {
    page = 1
    items = mutableListOf()
    // Bumping the generation and clearing loading lets this fetch start at once, even while an
    // older request is in flight; that older result is then discarded.
    requestGeneration++
    loading = false
    fetch()
  }

  fun updateDateText() {
    binding.startDate.setText(DateFormatter.formatDate(startDate))
    binding.endDate.setText(endDate?.let { DateFormatter.formatDate(it) })
  }

  fun updateDateViews(date: DateTime?) {
    if (date == null) {
      binding.dateContainer.visibility = View.GONE
      binding.noMatchText.visibility = View.VISIBLE
    } else {
      binding.dateContainer.visibility = View.VISIBLE
      binding.noMatchText.visibility = View.INVISIBLE
    }

    binding.date.text = date?.let { DateFormatter.format(it, "MM/dd") }
    binding.weekDay.text = String.format("[%s]", date?.let { DateFormatter.formatWeekday(it) })

    // Joda-Time numbers days from Monday as 1, so 7 is Sunday in red and 6 is Saturday in blue; a
    // null date falls through to white.
    val iWeekday = date?.dayOfWeek()?.get()
    when (iWeekday) {
      7 -> run {
        binding.date.setTextColor(resources.getColor(R.color.red))
        binding.weekDay.setTextColor(resources.getColor(R.color.red))
      }
      6 -> run {
        binding.date.setTextColor(resources.getColor(R.color.blue))
        binding.weekDay.setTextColor(resources.getColor(R.color.blue))
      }
      else -> run {
        binding.date.setTextColor(resources.getColor(R.color.white))
        binding.weekDay.setTextColor(resources.getColor(R.color.white))
      }
    }
  }

  private fun closeActivity(u: Unit) {
    finish()
  }

  private fun onSportsLoaded(items: List<CalendarItem>) {
    // Every item must carry a sport; a null one throws here.
    sports = items.map { item -> item.sport!! }
    reload()
  }

  private fun openFilter(u: Unit) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.filterContainer, SelectSportsFragment.newInstance())
    transaction.addToBackStack(null)
    transaction.commit()
  }

  private fun pickStartDate(u: Unit) {
    // The dialog opens on today's date, not on the chosen start date.
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    DatePickerDialog(this, R.style.DialogStyle, { view, year, month, day ->
      onStartDatePicked(view, year, month, day)
    }, year, month, day).show()
  }

  private fun onStartDatePicked(datePicker: DatePicker, year: Int, month: Int, day: Int) {
    // DatePicker months start at 0 and Joda-Time months at 1, so a picked January (0) becomes
    // month 1; the start is midnight.
    startDate = DateTime(year, month + 1, day, 0, 0)
    updateDateText()
    reload()
  }

  private fun pickEndDate(u: Unit) {
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val dialog = DatePickerDialog(this, R.style.DialogStyle, { view, year, month, day ->
      onEndDatePicked(view, year, month, day)
    }, year, month, day)
    dialog.show()
  }

  private fun onEndDatePicked(datePicker: DatePicker, year: Int, month: Int, day: Int) {
    // The end is set to 23:59 of the picked day, so games on that day stay within the range.
    endDate = DateTime(year, month + 1, day, 23, 59)
    updateDateText()
    reload()
  }

  private fun onGameClicked(game: CalendarGame) {
  }


  companion object {
    /**
     * Sentinel page value marking that no more pages remain; endPage reads the same value.
     */
    var lastPage = -1

    val endPage get() = lastPage
  }
}
