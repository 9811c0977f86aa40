/*
 * Shows the walkthrough's favorite-selection list in a RecyclerView. A MergeAdapter backs the list
 * and holds a CalendarAdapter followed by a spacer view. onCreateView must run first: it gets the
 * activity-scoped FavoriteViewModel, subscribes to its four streams and builds the adapters.
 * onActivityCreated then calls fetch, which requests the walkthrough sports and hands them to the
 * CalendarAdapter. Each stream event updates the CalendarAdapter where needed and then refreshes
 * the whole MergeAdapter.
 */
package app.walkthrough

import addcollection.CalendarAdapter
import app.addcollection.FavoriteViewModel
import adapter.MergeAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.League
import com.taltebex.entity.Sport
import com.taltebex.entity.TeamAndPlayer
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.RequestFromType
import com.taltebex.net.service.SportsService
import app.databinding.ListTextBinding
import io.reactivex.disposables.CompositeDisposable

class SportSelectFragment : BaseFragment() {
    lateinit var binding: ListTextBinding
    lateinit var mergeAdapter: MergeAdapter
    lateinit var caledarAdapter: CalendarAdapter
    lateinit var model: FavoriteViewModel
    /**
     * Holds the view-model subscriptions. clear, unlike dispose, leaves it usable when the view is
     * rebuilt.
     */
    private val disposables = CompositeDisposable()

    /**
     * The error callback is empty, so a failed request leaves the adapter as it was.
     */
    fun fetch() {
        RetrofitFactory.instance().create(SportsService::class.java)
                    .sportsBySearchType(RequestFromType.WALKTHROUGH.rawValue)
            .with(this).on({ sports ->
                caledarAdapter.setSports(sports)
                mergeAdapter.notifyDataSetChanged()
            }, {})
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so both adapters already exist when the response arrives.
        fetch()
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_walkthrough_select_favorite,
            null,
            false
        )

        // Scoped to the activity, so fragments of the same activity share this FavoriteViewModel.
        // If the activity is null, the lateinit model stays unset and the next line throws.
        activity?.run {
            model = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)
        }
        // These two handlers only refresh the list; the emitted item and flag are not used.
        model.calendarItemChanges.subscribe { onCalendarItemChanged(it) }.also { disposables.add(it) }
        model.settingsLoaded.subscribe { onFavoriteChanged(it) }.also { disposables.add(it) }
        model.sportLeaguesChanges.subscribe { onSportSelected(it) }.also { disposables.add(it) }
        model.leagueTeamsChanges.subscribe { onLeagueSelected(it) }.also { disposables.add(it) }
        mergeAdapter = MergeAdapter()
        // As with model, a null context leaves caledarAdapter unset and the following line throws.
        context?.run {
            caledarAdapter = CalendarAdapter(this, showCheckedList = false, showRankings = false)
        }
        caledarAdapter.headerEnabled = true
        caledarAdapter.bindModel(model)
        mergeAdapter.addAdapter(caledarAdapter)
        // A local spacer binding that shadows the field, hence this.binding below. It is added
        // after caledarAdapter, so it sits at the end of the list.
        val binding = DataBindingUtil
            .inflate<ViewDataBinding>(layoutInflater, R.layout.view_walktrough_spacer, null, false)
        mergeAdapter.addView(binding.root)
        this.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        this.binding.recyclerView.adapter = mergeAdapter

        return this.binding.root
    }

    private fun onCalendarItemChanged(item: CalendarItem) {
        mergeAdapter.notifyDataSetChanged()
    }

    private fun onFavoriteChanged(b: Boolean) {
        mergeAdapter.notifyDataSetChanged()
    }

    /**
     * Hands the sport and its leagues to the adapter before the refresh, so the redrawn rows show
     * the new leagues.
     */
    private fun onSportSelected(selection: Pair<Sport, List<League>>) {
        caledarAdapter.updateLeagues(selection.first, selection.second)
        mergeAdapter.notifyDataSetChanged()
    }

    private fun onLeagueSelected(selection: Pair<League, List<TeamAndPlayer>>) {
        caledarAdapter.updateTeams(selection.first, selection.second)
        mergeAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Dropping the subscriptions here stops events from reaching adapters of a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        fun create():SportSelectFragment{
            return SportSelectFragment()
        }
    }
}
