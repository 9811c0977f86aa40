package com.taltebex.feature.collection

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.f0_2
import app.addcollection.SelectCollectionSettingFragment
import app.addcollection.SelectCollectionViewModel
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import app.databinding.SectionHeaderBinding

class DeleteCollectionSettingActivity : BaseActivity() {

    lateinit var binding: SectionHeaderBinding
    lateinit var model: SelectCollectionViewModel
    var items: List<UserFavoriteSetting> = emptyList()

    /**
     * Maps the keys selected in the model back to setting ids. Keys with no matching item are
     * dropped. With nothing selected, the screen closes without a request.
     */
    fun deleteSelected() {
        val keys = model.getSelectedKeys()
        val ids = items.filter { keys.contains(it.key()) }.map { it.id }
        if (ids.size == 0) {
            finish()
            return
        } else {
            with(
                RetrofitFactory.instance().create(FavoriteService::class.java).deleteFavoriteSettings(ids),
                this
            ).on({
                // Closes only on success. On failure the screen stays open with its selection.
                finish()
            }, {})
        }
    }

    fun loadSettings() {
        with(
            RetrofitFactory.instance().create(FavoriteService::class.java).favoriteSettings(),
            this
        ).on({
            // items is kept so that deleteSelected can map keys to ids. The model gets the same
            // settings, in the same order, as CalendarItem objects.
            items = it
            val list = it.map { CalendarItem(it) }
            model.loadItems(list)
        }, {})
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_delete_collection_setting, null, false)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.r(true)

        binding.sectionList?.let { toolbarBinding ->
            toolbarBinding.subtitle.setText(R.string.delete_collection_setting_list_title)
            toolbarBinding.rightMenuText.setText(R.string.delete_collection_setting_list_all)
            // The header text and the bottom button both run the same delete.
            toolbarBinding.rightMenuText.clicks().subscribe {
                deleteSelected()
            }
            toolbarBinding.leftMenuIcon.clicks().subscribe { finish() }
        }
        binding.selectButton.clicks().subscribe { deleteSelected() }

        // Must be assigned before loadSettings, because its success callback writes to model.
        model = f0_2.e(this).a(SelectCollectionViewModel::class.java)

        supportFragmentManager.beginTransaction().run {
            n(R.id.container, SelectCollectionSettingFragment.newInstance())
            h()
        }

        // Loads only once here, unlike CollectionActivity, which reloads on every resume.
        loadSettings()
    }

    override fun onResume() {
        super.onResume()
    }
}
