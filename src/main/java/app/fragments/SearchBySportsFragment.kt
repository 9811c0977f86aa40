/*
 * Loads the user's favorite settings into a FavoriteViewModel that is shared at activity scope,
 * then shows sports and feature calendar types in one list. After the settings arrive, fetch
 * starts two independent requests, and each one fills the CalendarAdapter that is wrapped in a
 * MergeAdapter. Streams from the view model (item, settings, league and team changes) refresh the
 * list while the view exists, and onDestroyView drops those subscriptions. onCreateView must run
 * before loadFavorites, because the request callbacks use the binding, the model and the adapter
 * that it sets up.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import addcollection.CalendarAdapter
import app.addcollection.FavoriteViewModel
import app.databinding.ProgressListBinding2
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.FeatureCalendarService
import com.taltebex.net.service.RequestFromType
import com.taltebex.net.service.SportsService
import adapter.MergeAdapter
import io.reactivex.disposables.CompositeDisposable

class SearchBySportsFragment : BaseFragment() {

    lateinit var binding: ProgressListBinding2
    lateinit var mergeAdapter: MergeAdapter
    lateinit var caledarAdapter: CalendarAdapter
    lateinit var model: FavoriteViewModel
    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance(): SearchBySportsFragment {
            val fragment = SearchBySportsFragment()
            return fragment
        }
    }

    fun fetch() {
        // Both requests below hide the spinner on success or failure, so it disappears as soon as
        // the first of the two finishes.
        binding.progress.visibility = View.VISIBLE
        val selectLeague = RequestFromType.SELECT_LEAGUE.rawValue
        RetrofitFactory.instance()
            .create(SportsService::class.java)
            .sportsBySearchType(selectLeague)
            .with(this)
            .on({
                caledarAdapter.setSports(it)
                mergeAdapter.notifyDataSetChanged()
                binding.progress.visibility = View.GONE
            }, {
                binding.progress.visibility = View.GONE
            })

        RetrofitFactory.instance()
            .create(FeatureCalendarService::class.java)
            .featureCalendarListTypes()
            .with(this)
            .on({
                caledarAdapter.setFeatureTypes(it)
                mergeAdapter.notifyDataSetChanged()
                binding.progress.visibility = View.GONE
            }, {
                binding.progress.visibility = View.GONE
            })
    }

    fun loadFavorites() {
        RetrofitFactory.instance()
            .create(FavoriteService::class.java)
            .favoriteSettings()
            .with(this)
            .on({
                model.setFavoriteSettings(it)
                // Sports and types are only requested after the favorite settings load; if that
                // call fails, nothing further is fetched.
                fetch()
            }, {
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The lifecycle calls onCreateView before this, so the lateinit fields are already set
        // when the callbacks run.
        loadFavorites()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_search_by_sports, null, false)

        activity?.also {
            // Scoping to the activity gives every fragment of that activity the same
            // FavoriteViewModel instance.
            model = ViewModelProviders.of(it).get(FavoriteViewModel::class.java)
        }
        model.calendarItemChanges.subscribe {
            mergeAdapter.notifyDataSetChanged()
        }.also { disposables.add(it) }
        model.settingsLoaded.subscribe {
            mergeAdapter.notifyDataSetChanged()
        }.also { disposables.add(it) }
        model.sportLeaguesChanges.subscribe {
            // Each emission is a pair, and both parts are forwarded to the adapter, which then
            // rebuilds its league rows.
            caledarAdapter.updateLeagues(it.first, it.second)
            mergeAdapter.notifyDataSetChanged()
        }.also { disposables.add(it) }
        model.leagueTeamsChanges.subscribe {
            caledarAdapter.updateTeams(it.first, it.second)
            mergeAdapter.notifyDataSetChanged()
        }.also { disposables.add(it) }

        mergeAdapter = MergeAdapter()
        context?.let {
            caledarAdapter = CalendarAdapter(it, true, true)
        }
        // The adapter gets the same view-model instance that the subscriptions above listen to.
        caledarAdapter.bindModel(model)
        mergeAdapter.addAdapter(caledarAdapter)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mergeAdapter

        return binding.root
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but keeps the container usable, so a recreated
        // view can add new ones.
        disposables.clear()
        super.onDestroyView()
    }

}
