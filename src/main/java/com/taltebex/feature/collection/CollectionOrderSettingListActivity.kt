/*
 * Hosts FavoriteSettingsFragment in the container; the fragment does all the work, while the
 * activity only sets the layout and replaces the container's content.
 */
package com.taltebex.feature.collection

import android.os.Bundle
import app.addcollection.FavoriteSettingsFragment
import com.taltebex.android.R
import com.taltebex.common.BaseActivity

class CollectionOrderSettingListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_order_setting_list)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, FavoriteSettingsFragment.newInstance())
            .commit()

    }
}
