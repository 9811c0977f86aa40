/*
 * Shows the user's favorite settings as one swipeable page per setting, under scrollable tabs,
 * with a navigation drawer and a toolbar. onCreate builds the views and attaches
 * CollectionPagerAdapter, but that adapter reads the shared items list, which stays empty until
 * onResume calls fetch. fetch replaces items on success and notifies the adapter, which then
 * supplies the page count, the pages and the tab titles. The title of the drawer's second menu
 * item follows the Facebook login state. A maintenance-mode API error opens a maintenance dialog;
 * other failures are ignored.
 */
package com.taltebex.feature.collection

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import calendar.CalendarItemFragment
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.response.APIError
import com.taltebex.net.service.FavoriteService
import com.taltebex.widget.FooterTabView
import app.databinding.BaseMainDrawerBinding
import app.ui2.MaintenanceDialogFragment
import prefs.AppVersionProvider
import util.UrlOpener

class CollectionActivity : BaseActivity() {
    lateinit var binding: BaseMainDrawerBinding
    lateinit var viewPagerAdapter: CollectionPagerAdapter
    /**
     * Read directly by the inner adapter; until the first successful fetch there are zero pages.
     */
    var items: List<UserFavoriteSetting> = emptyList()

    /**
     * The request is tied to this activity through with; on success the whole list is replaced
     * and, because getItemPosition returns POSITION_NONE, every page is rebuilt rather than
     * reused.
     */
    fun fetch() {
        RetrofitFactory.instance().create(FavoriteService::class.java).favoriteSettings()
            .with(
            this
        ).on({
            this@CollectionActivity.items = it
            viewPagerAdapter.notifyDataSetChanged()
        }, {
            // Only an APIError carrying the maintenance code shows anything; any other error, API
            // or not, is dropped silently.
            if (it is APIError) {
                when (it.errorCode()) {
                    APIError.ErrorCode.MAINTAINANCE_MODE -> {
                        MaintenanceDialogFragment.newInstance(it.error_message).show(fragmentManager, "maintanance")
                    }
                    else -> {
                        // do nothing now
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_collection, null, false)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val menuMyId = binding.navigationView.menu.findItem(R.id.menu_myid)
        val attributes = AppVersionProvider(this).userId
        // A null user id is shown as 0, giving "My ID:0".
        menuMyId.title = "My ID:${attributes ?: 0}"

        // 連携ボタンの文言、状態を更新
        if (isLoggedIn()) {
            // Index 1 is treated as the Facebook link item here and in the tracker below, so
            // reordering the drawer menu would retitle the wrong item.
            binding.navigationView.menu.getItem(1).title = "Facebook連携解除"
        }
        object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                // A null current token means the user is logged out, so the item offers
                // connecting; otherwise it offers disconnecting.
                if (currentAccessToken == null) {
                    // Facebook連携ボタンの名前を変えたい
                    binding.navigationView.menu.getItem(1).setTitle(R.string.menu_fb_connect)
                } else {
                    binding.navigationView.menu.getItem(1).setTitle(R.string.menu_fb_disconnect)
                }

            }
        }
        binding.toolbar?.let { toolbarBinding ->
            toolbarBinding.subtitle.setText(R.string.collection)

            toolbarBinding.secondImage.setImageResource(R.drawable.ic_dehaze_black_36dp)
            toolbarBinding.secondImage.clicks().subscribe {
                // Opens the drawer from the left edge.
                binding.drawerLayout.openDrawer(Gravity.LEFT)
            }

            toolbarBinding.thirdImage.setImageResource(R.drawable.ic_more_vert_black_36dp)
            toolbarBinding.thirdImage.clicks().subscribe {
                // Opens the same list screen as the menu_setting option below.
                UrlOpener.open(this@CollectionActivity, CollectionSettingListActivity::class.java)
            }
        }

        binding.navigationView.setNavigationItemSelectedListener {
            onNavigationDrawerSelect(it)
        }

        // Scrollable because the tab count grows with the number of saved settings.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        binding.footerTab.selectTab(FooterTabView.Tab.COLLECITON)
        viewPagerAdapter = CollectionPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = viewPagerAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_collection, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_setting -> UrlOpener.open(this, CollectionSettingListActivity::class.java)
        }
        // Every item, handled or not, is still passed on to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_collection)

        // Refetching on every resume makes changes made in the settings screens appear on return.
        fetch()
    }

    inner class CollectionPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Each page wraps the setting at that index in a CalendarItem; position is always
            // below getCount, which is items.size.
            val calendarItem = CalendarItem(items[position])
            return CalendarItemFragment.newInstance(calendarItem)
        }

        override fun getCount(): Int {
            return items.size
        }

        // Tab title: the item's menu icon followed by its mnemonic name
        override fun getPageTitle(position: Int): CharSequence {
            val calendarItem = CalendarItem(items[position])
            val drawable = ContextCompat.getDrawable(applicationContext, calendarItem.getMenuIcon(applicationContext))!!
            // The icon is drawn at 36 by 36 pixels.
            drawable.setBounds(0, 0, 12 * 3, 12 * 3)
            val span = SpannableString("  ${calendarItem.titleMnemonicName()}")
            // The span covers only index 0, so with a name such as "Foo" the text "  Foo" renders
            // as the icon, one space, then "Foo".
            span.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }

        // Forces every page to be recreated when the data set changes
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }
}
