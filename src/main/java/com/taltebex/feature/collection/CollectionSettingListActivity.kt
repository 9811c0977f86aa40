/*
 * Shows FavoriteSettingFragment in a single container and logs a collection-list screen view each
 * time the screen resumes.
 */
package com.taltebex.feature.collection

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.addcollection.FavoriteSettingFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import app.databinding.SingleContainerBinding

class CollectionSettingListActivity : BaseActivity() {

    lateinit var binding: SingleContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_collection_setting_list, null, false)
        setContentView(binding.root)
        // The replace runs on every onCreate, including after recreation, so the container always
        // ends up with a fresh fragment instance.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.container, FavoriteSettingFragment.newInstance())
            commit()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_collection_list)
    }
}
