/*
 * Shows a sports selection screen with a settings fragment in a child container, loads the sports
 * list from the network into an activity-scoped SelectCollectionViewModel, and closes itself from
 * the toolbar or the top area. onCreateView must run before onActivityCreated so that model is
 * assigned when loadSports hands it items. Tapping the top container tells the model to emit the
 * current selection and then pops the back stack, while the toolbar's second image only pops it.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.addcollection.SelectCollectionSettingFragment
import app.addcollection.SelectCollectionViewModel
import app.databinding.BaseToolbarBinding
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.CalendarItem
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.SportsService

class SelectSportsFragment: BaseFragment() {

    lateinit var binding: BaseToolbarBinding

    lateinit var model: SelectCollectionViewModel

    companion object {
        fun newInstance(): SelectSportsFragment = SelectSportsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_select_sports_list, null, false)
        binding.toolbar?.let {
            com.jakewharton.rxbinding2.view.RxView.clicks(it.secondImage).map(app.rx.mapping.NoopConsumer).subscribe {
                closeOnClick()
            }
        }
        activity?.let {
            // Scoped to the activity, so any fragment of the same activity that requests
            // SelectCollectionViewModel receives this same instance.
            model = ViewModelProviders.of(it).get(SelectCollectionViewModel::class.java)
        }
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.topContainer).map(app.rx.mapping.NoopConsumer).subscribe {
            closeOnSelect()
        }
        // Uses this fragment's child fragment manager and targets selectContainer each time the view is
        // created.
        activity?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.selectContainer, SelectCollectionSettingFragment.newInstance())
            transaction.commit()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadSports()
    }

    private fun closeOnSelect() {
        // The selection is emitted first, and only then is this fragment removed from its
        // manager's back stack.
        model.emitSelection()
        fragmentManager?.popBackStack()
    }

    private fun closeOnClick() {
        fragmentManager?.popBackStack()
    }

    fun loadSports() {
        // Requests the sports list with the argument true. On success each returned element is
        // wrapped in a CalendarItem and the whole list is passed to model.loadItems. On failure
        // the model is left as it was.
        RetrofitFactory.instance().create(SportsService::class.java).sports(true)
                .with(this)
                .on({

                    val items = mutableListOf<CalendarItem>()

                    for(e in it) {
                        items.add(CalendarItem(e))
                    }

                    model.loadItems(items)

                }, {

                })
    }

}
