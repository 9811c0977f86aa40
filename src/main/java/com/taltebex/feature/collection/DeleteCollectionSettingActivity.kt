/*
 * Lets the user pick favorite settings and delete them. loadSettings fetches the list, keeps the
 * raw settings in items and passes CalendarItem wrappers to the activity-scoped
 * SelectCollectionViewModel. deleteSelected maps the model's selected keys back to setting ids,
 * sends one delete request and then closes. onCreate assigns model before calling loadSettings,
 * which relies on it.
 */
package com.taltebex.feature.collection

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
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
    /**
     * Raw settings kept so selected keys can be matched back to ids; while empty, a delete just
     * closes the screen without a request.
     */
    var items: List<UserFavoriteSetting> = emptyList()

    fun deleteSelected() {
        val keys = model.getSelectedKeys()
        // For example, selected key "a" with items a (id 5) and b (id 7) gives ids [5].
        val ids = items.filter { keys.contains(it.key()) }.map { it.id }
        // Nothing selected means nothing to send, so the screen simply closes.
        if (ids.size == 0) {
            finish()
            return
        } else {
            RetrofitFactory.instance().create(FavoriteService::class.java).deleteFavoriteSettings(ids)
                .with(
                this
            ).on({
                // Closes only on success; on failure the screen stays open with no message.
                finish()
            }, {})
        }
    }

    fun loadSettings() {
        RetrofitFactory.instance().create(FavoriteService::class.java).favoriteSettings()
            .with(
            this
        ).on({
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

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.sectionList?.let { toolbarBinding ->
            toolbarBinding.subtitle.setText(R.string.delete_collection_setting_list_title)
            toolbarBinding.title.setText(R.string.delete_collection_setting_list_all)
            toolbarBinding.title.clicks().subscribe {
                deleteSelected()
            }
            // The second image closes the screen without deleting anything.
            toolbarBinding.secondImage.clicks().subscribe { finish() }
        }
        // Both the header title and this button run the same deletion.
        binding.root.findViewById<View>(R.id.selectButton)!!.clicks().subscribe { deleteSelected() }

        // Scoped to this activity, so every request for this class made with this activity returns
        // the same instance.
        model = ViewModelProviders.of(this).get(SelectCollectionViewModel::class.java)

        supportFragmentManager.beginTransaction().run {
            replace(R.id.container, SelectCollectionSettingFragment.newInstance())
            commit()
        }

        loadSettings()
    }

    override fun onResume() {
        super.onResume()
    }
}
