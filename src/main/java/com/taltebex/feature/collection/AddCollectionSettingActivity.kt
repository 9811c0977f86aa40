/*
 * Shows the collection settings screen by putting a new CollectionSettingFragment into the
 * container, adding the collection menu to the action bar and logging a screen event on every
 * resume. The activity forwards menu selections to the base class without acting on them itself.
 */
package com.taltebex.feature.collection

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.addcollection.CollectionSettingFragment
import app.databinding.SingleRootBinding
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.UserFavoriteSetting

class AddCollectionSettingActivity : BaseActivity() {
    
    lateinit var binding: SingleRootBinding
    
    private var favoriteSettings = listOf<UserFavoriteSetting>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The binding is inflated with no parent and not attached, so its root becomes the whole
        // content view in the next step.
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_add_collection_setting,
                null,
                false
        )
        setContentView(binding.root)
        
        val ft = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container before adding the new instance.
        ft.replace(R.id.container, CollectionSettingFragment.newInstance())
        ft.commit()
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return super.onOptionsItemSelected(item)
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first display, so coming back from another screen
        // logs the event again.
        AnalyticsTracker().track(AnalyticsEvent.screen_collection_edit)
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_collection, menu)
        return true
    }
}
