/*
 * Builds the favorites settings screen as one list that joins a header with an add button, the
 * user's favorite settings and a footer with a push switch and a delete entry. The settings are
 * fetched from `FavoriteService` on every `onResume`, so changes made in the activities this
 * screen opens show up on return. The view binding exists only between `onCreateView` and
 * `onDestroyView`.
 */
package app.addcollection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.MergeAdapter
import app.databinding.CollectionHeaderBinding
import app.databinding.CollectionSettingFooterBinding
import app.databinding.CollectionSettingListBinding
import util.UrlOpener
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.collection.AddCollectionTabActivity
import com.taltebex.feature.collection.CalendarItemNotificationSettingActivity
import com.taltebex.feature.collection.CollectionOrderSettingListActivity
import com.taltebex.feature.collection.DeleteCollectionSettingActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.with

class FavoriteSettingFragment : BaseFragment() {

    /**
     * The getter returns `field!!`, so any read outside the view's lifetime throws, even through a
     * safe call like `binding?.`.
     */
    private var binding: CollectionSettingListBinding? = null
        get() = field!!

    /**
     * Assigned in `onViewCreated`, which runs before `onResume`, so it exists when
     * `loadFavoriteSettings` first uses it.
     */
    private lateinit var adapter: FavoriteSettingAdapter
    private val viewModel by lazy { ViewModelProviders.of(this).get(CollectionSettingListViewModel::class.java) }

    companion object {
        fun newInstance(): FavoriteSettingFragment {
            return FavoriteSettingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CollectionSettingListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        loadFavoriteSettings()
    }

    private fun loadFavoriteSettings() {
        // A successful response replaces every settings row at once through `setItems`.
        RetrofitFactory.instance().create(FavoriteService::class.java).favoriteSettings()
                .with(this@FavoriteSettingFragment)
                .on({
                    adapter.setItems(it)
                }, {})
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's second image closes the activity, and its title opens the screen for
        // changing the list order.
        binding?.toolbarLayout?.also {
            it.secondImage.setOnClickListener { activity?.finish() }
            it.title.setText(R.string.change_list_order)
            it.title.setOnClickListener { UrlOpener.open(this, CollectionOrderSettingListActivity::class.java) }
        }

        // The order of the `add` calls fixes the order on screen: header, settings, footer.
        val mergeAdapter = MergeAdapter()

        val collectionHeaderBinding = CollectionHeaderBinding.inflate(layoutInflater, null, false)
        collectionHeaderBinding.addButton.setOnClickListener { UrlOpener.open(this, AddCollectionTabActivity::class.java) }
        collectionHeaderBinding.icon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
        mergeAdapter.addView(collectionHeaderBinding.root)

        // Tapping a setting opens its notification settings, passing it as a `CalendarItem` extra.
        adapter = FavoriteSettingAdapter(requireContext()) { item ->
            val intent = Intent(activity, CalendarItemNotificationSettingActivity::class.java).also {
                it.putExtra(CalendarItemNotificationSettingActivity.calendarItemKey, CalendarItem(item))
            }
            startActivity(intent)
        }
        mergeAdapter.addAdapter(adapter)

        val footerBinding = CollectionSettingFooterBinding.inflate(layoutInflater, null, false)
        footerBinding.viewModel = viewModel
        // With the view's lifecycle owner, the footer's data binding follows `viewModel` only
        // while the view exists.
        footerBinding.lifecycleOwner = viewLifecycleOwner
        footerBinding.footerContainer.setOnClickListener { UrlOpener.open(this, DeleteCollectionSettingActivity::class.java) }
        footerBinding.footerIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
        // Each switch change goes straight to `setPushEnabled`, with no confirmation.
        footerBinding.footerSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setPushEnabled(isChecked) }

        mergeAdapter.addView(footerBinding.root)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.adapter = mergeAdapter
    }
}
