/*
 * Shows the items of an activity-scoped SelectCollectionViewModel as a checkable list. The list
 * refreshes whenever the view model emits on itemsSubject. The view model comes from the activity,
 * so the adapter's selections are kept in a map that the activity's other fragments can reach. The
 * options menu opens CollectionSettingFragment in settingContainer on the back stack.
 * Subscriptions live in disposables from onCreateView until onDestroyView.
 */
package app.addcollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerOnlyBinding2
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.CalendarItem
import io.reactivex.disposables.CompositeDisposable

class SelectCollectionSettingFragment : BaseFragment() {

    lateinit var binding : RecyclerOnlyBinding2

    private var items : List<CalendarItem> = emptyList()

    private val disposables = CompositeDisposable()

    lateinit var adapter : SelectCollectionAdapter

    lateinit var model : SelectCollectionViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_select_collection_setting_list, null,false)
        // The fragment must be attached to an activity; otherwise model stays unset and the next
        // line throws.
        activity?.let {
            model = ViewModelProviders.of(it).get(SelectCollectionViewModel::class.java)
        }
        // itemsSubject is a PublishSubject, so it does not replay. Lists loaded before this
        // subscription are not shown until loadItems runs again.
        model.itemsSubject.subscribe(::submitItems).also { disposables.add(it) }
        context?.let {
            adapter = SelectCollectionAdapter(it)
        }
        // This must come before the adapter binds any row.
        adapter.bindModel(model)
        adapter.selectionSubject.subscribe(::onItemClicked).also { disposables.add(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // Starts the list empty until itemsSubject delivers one.
        adapter.setItems(items)

        return binding.root
    }

    private fun submitItems(items : List<CalendarItem>) {
        adapter.setItems(items)
    }

    private fun onItemClicked(item : CalendarItem) {
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_collection_setting_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_setting -> {
                val ft = fragmentManager?.beginTransaction()
                // Replaces this fragment in settingContainer; pressing back pops the transaction
                // and brings this list back.
                ft?.replace(R.id.settingContainer, CollectionSettingFragment.newInstance())
                ft?.addToBackStack(null)
                ft?.commit()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun newInstance() : SelectCollectionSettingFragment {
            return SelectCollectionSettingFragment()
        }
    }

    override fun onDestroyView() {
        // clear rather than dispose leaves the container usable if the same fragment instance
        // creates its view again.
        disposables.clear()
        super.onDestroyView()
    }
}
