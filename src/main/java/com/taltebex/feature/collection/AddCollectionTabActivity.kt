/*
 * Opens the add-collection tab screen in one of two ways, depending on the sport id in the launch
 * intent. With id 0, AddCollectionTabFragment is shown at once with no CalendarItem. With any
 * other id, the sport is first fetched through SportsService and the fragment is shown only when
 * the request succeeds, holding a CalendarItem built from the response. The request type passed to
 * createIntent chooses the tab type, and SELECT_TEAM_AND_PLAYER is the fallback.
 */
package com.taltebex.feature.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.addcollection.AddCollectionTabFragment
import app.databinding.BaseFooterTabBinding
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.RequestFromType
import com.taltebex.net.service.SportsService

class AddCollectionTabActivity : BaseActivity() {
    
    companion object {
        /**
         * These keys link createIntent to the reads in onCreate, so both sides must use the same
         * values.
         */
        val tabTypeKey = "tab_type"
        val sportIdKey = "sport_id"
        
        fun createIntent(
                context: Context,
                requestFromType: RequestFromType,
                sportId: Int
                        ): Intent
        {
            val intent = Intent(context, AddCollectionTabActivity::class.java)
            // The enum is stored as its rawValue string and turned back into an enum with
            // RequestFromType.get in onCreate.
            intent.putExtra(tabTypeKey, requestFromType.rawValue)
            intent.putExtra(sportIdKey, sportId)
            return intent
        }
    }
    
    lateinit var binding: BaseFooterTabBinding
    
    private var favoriteSettings = listOf<UserFavoriteSetting>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_add_collection_tab,
                null,
                false
        )
        setContentView(binding.root)
        // This is the fallback. If the extra is missing, or RequestFromType.get returns null for
        // its string, the tab type stays SELECT_TEAM_AND_PLAYER.
        var tabType = RequestFromType.SELECT_TEAM_AND_PLAYER
        intent.getStringExtra(tabTypeKey)?.let { tabType = RequestFromType.get(it) ?: tabType }
        // A missing extra reads as 0, so an intent with no sport id takes the same path as an
        // explicit id of 0, with no network call.
        val sportId = intent.getIntExtra(sportIdKey, 0)
        
        if (sportId == 0) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.container, AddCollectionTabFragment.newInstance(tabType, null))
            ft.commit()
        } else {
            // The fragment is added only inside the success callback. The failure handler is
            // empty, so after a failed request the container keeps whatever it held before.
            RetrofitFactory.instance()
                    .create(SportsService::class.java)
                    .sport(sportId)
                    .with(this)
                    .on({
                        val ft = supportFragmentManager.beginTransaction()
                        ft.replace(
                                R.id.container,
                                AddCollectionTabFragment.newInstance(tabType, CalendarItem(it))
                        )
                        ft.commit()
                    }, { })
        }
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return super.onOptionsItemSelected(item)
    }
    
    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_collection_edit)
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_collection, menu)
        return true
    }
}
