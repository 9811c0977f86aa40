/*
 * Shows the notification settings for one calendar item. It reads the CalendarItem from the
 * intent, wraps it in a UserFavoriteSetting and passes that to NotificationSettingFragment. It
 * also sets up a toolbar with an up arrow and logs a screen event on each resume.
 */
package com.taltebex.feature.collection

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.addcollection.NotificationSettingFragment
import app.databinding.LayoutBaseBinding
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.UserFavoriteSetting
import java.security.InvalidParameterException

class CalendarItemNotificationSettingActivity : BaseActivity() {
    
    companion object {
        /**
         * This is the same extra key string that CalendarItemActivity uses.
         */
        val calendarItemKey = "CALENDAR_ITEM"
    }
    
    lateinit var binding: LayoutBaseBinding
    
    /**
     * Callers must pass the item under calendarItemKey. Without that extra the property is never
     * set, and reading it when building the fragment throws UninitializedPropertyAccessException.
     */
    lateinit var calendarItem: CalendarItem
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_calendar_item_notification_setting,
                null,
                false
        )
        setContentView(binding.root)
        
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        
        val intent = intent
        // When the key exists but the parcel gives null, InvalidParameterException is thrown
        // before any fragment is created.
        if (intent.hasExtra(calendarItemKey)) {
            val calendarItem = intent.getParcelableExtra<CalendarItem>(calendarItemKey)
            if (calendarItem != null) {
                this.calendarItem = calendarItem
            } else {
                throw InvalidParameterException()
            }
        }
        val ft = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container before adding the new one.
        ft.replace(
                R.id.container,
                NotificationSettingFragment.newInstance(UserFavoriteSetting(calendarItem))
        )
        ft.commit()
    }
    
    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_collection_push_setting)
    }
}
