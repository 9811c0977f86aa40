/*
 * Shows a single calendar item by hosting CalendarItemFragment, which gets the CalendarItem passed
 * in the launch intent. When a result arrives for request code 20001, the activity finds that
 * fragment by its tag and tells it to refresh its games. The footer tab closes the screen.
 */
package com.taltebex.feature.calendar_item

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import calendar.CalendarItemFragment
import com.facebook.CallbackManager
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarItem
import app.databinding.FooterDrawerBinding
import java.security.InvalidParameterException

class CalendarItemActivity : BaseActivity() {

  private lateinit var binding: FooterDrawerBinding

  /**
   * Read lazily from the intent on first use, which is when onCreate builds the fragment. A
   * missing or unreadable extra throws InvalidParameterException instead of passing null on.
   */
  private val calendarItem: CalendarItem by lazy {
    intent.getParcelableExtra<CalendarItem>("CALENDAR_ITEM") ?: throw InvalidParameterException()
  }

  companion object {
    fun createIntent(
      context: Context,
      calendarItem: CalendarItem
    ): Intent {
      val intent = Intent(context, CalendarItemActivity::class.java)
      // The key must match the one read in the calendarItem delegate above.
      intent.putExtra("CALENDAR_ITEM", calendarItem)
      return intent
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      20001 -> {
        // Looks up the fragment by the same tag onCreate gave it when adding it.
        val fragment =
          supportFragmentManager.findFragmentByTag("CalendarItemFragment")
        (fragment as CalendarItemFragment).refreshGames()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_item)
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    binding.footerTab.setOnClickListener(this::finishOnClick)
    callbackManager = CallbackManager.Factory.create()
    // The fragment is added only on a fresh start. After recreation the fragment manager restores
    // it under the same tag, so adding it again would stack a second copy in the container.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.container, CalendarItemFragment.itemOf(calendarItem), "CalendarItemFragment")
        .commit()
    }
  }

  private fun finishOnClick(v: View) {
    finish()
  }
}
