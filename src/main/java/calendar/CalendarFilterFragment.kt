/*
 * Fills the adapter from favoriteSettings() when the view is created, and sends both the toolbar
 * close icon and the select button to close(). close() takes the adapter's changed items, starts
 * one update request per item, and pops the fragment right away without waiting for the requests.
 * The refresh model is looked up on the activity rather than the fragment, so it outlives the
 * popped fragment and can still receive the refresh when the requests finish.
 */
package calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.CalendarFilterAdapter
import app.calendar.CalendarRefreshViewModel
import app.databinding.RecyclerContentBinding
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.response.ResultResponse
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.with
import io.reactivex.Observable

/**
 * Lets the user pick which favorite settings show their games in the calendar. On close the changed
 * visible_games flags are sent, then the hosting activity's calendar is refreshed.
 */
class CalendarFilterFragment : BaseFragment() {
    companion object {
        fun newInstance() = CalendarFilterFragment()
    }

    lateinit var binding: RecyclerContentBinding
    lateinit var adapter: CalendarFilterAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_calendar_filter, null, false)
        adapter = CalendarFilterAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.toolbar.thirdImage.setImageResource(R.drawable.ic_close)
        binding.toolbar.thirdImage.clicks().subscribe { close() }
        binding.selectButtonContainer.clicks().subscribe { close() }
        // The settings load once per view creation. The error handler does nothing, so a failed
        // load leaves the list empty.
        RetrofitFactory.instance().create(FavoriteService::class.java).favoriteSettings()
            .with(this).on({ adapter.setItems(it) }, {})
        return binding.root
    }

    /**
     * The refresh waits for every update, failed ones included; with nothing changed only the
     * fragment closes.
     */
    private fun close() {
        // Which items count as changed is decided by the adapter. An empty result skips the
        // network entirely.
        val changed = adapter.getChangedItems()
        val refreshModel = ViewModelProviders.of(requireActivity()).get(CalendarRefreshViewModel::class.java)
        if (changed.isNotEmpty()) {
            val service = RetrofitFactory.instance().create(FavoriteService::class.java)
            // Each changed item becomes one update request. onErrorReturnItem swaps a failed
            // request for an empty ResultResponse, so toList still emits after every request ends.
            // For example, three changes with one failure still yield a three-item list and one
            // refresh.
            Observable.fromIterable(changed)
                .flatMapSingle { service.updateFavoriteSettingVisibleGames(it.id, it.visible_games).onErrorReturnItem(ResultResponse()) }
                .toList().with().on({ refreshModel.refresh() }, { refreshModel.refresh() })
        }
        // This runs right after the requests start, not after they finish. Without a fragment
        // manager, nothing is popped.
        fragmentManager?.popBackStack()
    }
}
