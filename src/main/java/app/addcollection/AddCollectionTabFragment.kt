/*
 * Shows one level of a drill-down list of calendar items for choosing favourites: sports at the
 * top, then leagues, then teams and players or tournaments, depending on the active tab.
 * onCreateView reads the request type and optional parent item from the arguments. It then builds
 * the adapter around the activity-wide FavoriteViewModel and styles the header and tab bar.
 * onActivityCreated loads favourite settings into that model, and only afterwards does fetch pick
 * a service from the parent item's type. Tapping an item pushes a new instance of this fragment
 * one level deeper, while the two tab layouts replace the current screen with a fresh top level.
 */
package app.addcollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.CalendarType
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.LeagueService
import com.taltebex.net.service.RequestFromType
import com.taltebex.net.service.SportsService
import com.taltebex.net.service.TeamAndPlayerService
import com.taltebex.net.service.TournamentsService
import app.databinding.LoadingListBinding
import io.reactivex.disposables.CompositeDisposable

class AddCollectionTabFragment : BaseFragment() {

    /**
     * Taken from ViewModelProviders.of(activity), so every instance of this fragment in the same
     * activity, and the adapter through setup, share one model.
     */
    lateinit var model: FavoriteViewModel
    lateinit var caledarAdapter: CalendarAdapter
    lateinit var binding: LoadingListBinding
    /**
     * Holds only the two model subscriptions made in onCreateView, which onDestroyView clears.
     */
    private val disposables = CompositeDisposable()

    /**
     * Parent of the items listed here; null means the top level, where sports are listed.
     */
    var calendarItem: CalendarItem? = null
    var requestFromType: RequestFromType = RequestFromType.SELECT_TEAM_AND_PLAYER

    companion object {

        val tabTypeKey = "tab_type"
        val calendarItemKey = "calendar_item"

        fun newInstance(requestFromType: RequestFromType, item: CalendarItem?): AddCollectionTabFragment {

            val fragment = AddCollectionTabFragment()
            return fragment.apply {
                arguments = Bundle().apply{
                    // Stored as its raw string and turned back into a RequestFromType in
                    // onCreateView.
                    putString(tabTypeKey, requestFromType.rawValue)
                    // With no item the key is absent, so getParcelable returns null and the new
                    // fragment starts at the top level.
                    if (item != null)
                    {
                        putParcelable(calendarItemKey, item)
                    }
                }
            }
        }
    }

    /**
     * The whole list is redrawn; the changed item itself is not used.
     */
    private fun onItemsChanged(item: CalendarItem?) {
        caledarAdapter.notifyDataSetChanged()
    }

    private fun onLoadingChanged(loading: Boolean) {
        caledarAdapter.notifyDataSetChanged()
    }

    /**
     * Each loader replaces the adapter's items with the mapped response, and both callbacks hide
     * the progress bar that fetch showed.
     */
    private fun loadLeagues(calendarId: Int) {
        RetrofitFactory.instance().create(LeagueService::class.java)
                .leaguesByType(calendarId, requestFromType.rawValue)
                .with(this)
                .on({ data ->
                    caledarAdapter.items = data.map { CalendarItem(it) }
                    binding.progressBar.visibility = View.GONE
                }, {_ ->
                    binding.progressBar.visibility = View.GONE
                }
        )
    }

    private fun loadSports() {
        RetrofitFactory.instance().create(SportsService::class.java)
                .sportsBySearchType(requestFromType.rawValue)
                .with(this)
                .on({ data ->
                    caledarAdapter.items = data.map { CalendarItem(it) }
                    binding.progressBar.visibility = View.GONE
                }, {_ ->
                    binding.progressBar.visibility = View.GONE
                }
                )
    }

    private fun loadTeamsAndPlayers(calendarId: Int) {
        RetrofitFactory.instance().create(TeamAndPlayerService::class.java)
                .teamAndPlayersByType(calendarId, requestFromType.rawValue)
                .with(this)
                .on({ data ->
                    caledarAdapter.items = data.map { CalendarItem(it) }
                    binding.progressBar.visibility = View.GONE
                }, {_ ->
                    binding.progressBar.visibility = View.GONE
                })
    }

    private fun loadTournaments(calendarId: Int) {
        RetrofitFactory.instance().create(TournamentsService::class.java)
                .tournaments(calendarId, requestFromType.rawValue)
                .with(this)
                .on({ data ->
                    caledarAdapter.items = data.map { CalendarItem(it) }
                    binding.progressBar.visibility = View.GONE
                }, {_ ->
                    binding.progressBar.visibility = View.GONE
                })
    }

    /**
     * Keeps the current requestFromType, so drilling down stays within the same tab, for example a
     * league opened from the team-and-player tab lists teams and players.
     */
    private fun openCalendarDetail(item: CalendarItem) {

        activity?.let {
            val transaction = it.supportFragmentManager.beginTransaction()
            val fragment = newInstance(requestFromType, item)

            transaction.replace(R.id.container, fragment)
            // Recording the step lets popBackOrFinish or the back key return to the parent level.
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    private fun showTeamAndPlayerTab() {

        activity?.let {
            val transaction = it.supportFragmentManager.beginTransaction()
            // No back-stack entry is added here, so switching tabs does not add a level to go back
            // through.
            val fragment = newInstance(RequestFromType.SELECT_TEAM_AND_PLAYER, null)
            transaction.replace(R.id.container, fragment)
            transaction.commit()
        }
    }

    private fun showLeagueTab() {

        activity?.let {
            val transaction = it.supportFragmentManager.beginTransaction()
            val fragment = newInstance(RequestFromType.SELECT_LEAGUE, null)
            transaction.replace(R.id.container, fragment)
            transaction.commit()
        }
    }

    private fun popBackOrFinish() {

        // With entries on the back stack this goes up one level; at the first level the activity
        // is closed instead.
        fragmentManager?.let { manager ->

            if (manager.backStackEntryCount > 0) {
                manager.popBackStack()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Only the team-and-player tab is tracked: one event at the top level and another when a
     * league's contents are shown; other levels send nothing.
     */
    fun logSearchScreen() {
        if (requestFromType == RequestFromType.SELECT_TEAM_AND_PLAYER) {

            if (calendarItem == null) {
                AnalyticsTracker().track(AnalyticsEvent.screen_search_by_t_a_p_top)
            } else if (calendarItem!!.calendarType() == CalendarType.LEAGUE) {
                AnalyticsTracker().track(AnalyticsEvent.screen_search_by_t_a_p_team)
            }
        }
    }

    /**
     * Example: no parent item loads sports; a SPORT item with calendar_id 5 loads leagues for 5; a
     * LEAGUE item loads teams and players on the team-and-player tab and tournaments on any other
     * tab. No load is started for other parent types.
     */
    fun fetch() {
        binding.progressBar.visibility = View.VISIBLE

        if (calendarItem == null) { // select from top
            loadSports()
        } else {

            if (calendarItem!!.calendarType() == CalendarType.SPORT) {
                loadLeagues(calendarItem!!.calendar_id)
            } else if (calendarItem!!.calendarType() == CalendarType.LEAGUE) {
                if (requestFromType == RequestFromType.SELECT_TEAM_AND_PLAYER) {
                    loadTeamsAndPlayers(calendarItem!!.calendar_id)
                } else {
                    loadTournaments(calendarItem!!.calendar_id)
                }
            }
        }
    }

    /**
     * fetch runs only after the settings reach the model, so the list is built with favourite
     * settings in place; if the request fails, nothing is fetched.
     */
    fun loadFavoriteSettings() {

        RetrofitFactory.instance().create(FavoriteService::class.java)
                .favoriteSettings()
                .with(this)
                .on({ data ->
                    model.setFavoriteSettings(data)
                    fetch()
                }, {
                })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so binding, model and the adapter already exist when the
        // callbacks use them.
        loadFavoriteSettings()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_add_collection_tab, null, false)

        activity?.let { model = ViewModelProviders.of(it).get(FavoriteViewModel::class.java) }
        arguments?.let {
            // A missing key falls back to the team-and-player raw value, and an unknown raw value
            // also ends up as SELECT_TEAM_AND_PLAYER.
            requestFromType = RequestFromType.get(it.getString(tabTypeKey, RequestFromType.SELECT_TEAM_AND_PLAYER.rawValue)) ?: RequestFromType.SELECT_TEAM_AND_PLAYER
            calendarItem = it.getParcelable(calendarItemKey)
        }

        binding.includedToolbar?.let {
            it.subtitle.setText(
                    if (requestFromType == RequestFromType.SELECT_TEAM_AND_PLAYER) {
                        R.string.add_collection_title_team_and_player
                    } else {
                        R.string.add_collection_title_league_and_tournament
                    }
            )
            it.secondImage.clicks().subscribe { popBackOrFinish() }
        }


        context?.let {
            // The adapter is given the same type and parent item as this fragment, and setup
            // relies on model having been assigned just above.
            caledarAdapter = CalendarAdapter(it, requestFromType, calendarItem)
            caledarAdapter.setup(model)
        }

        // Both subscriptions are kept in disposables so they are dropped with the view.
        model.calendarItemChanges.subscribe { onItemsChanged(it) }.also { disposables.add(it) }
        model.settingsLoaded.subscribe { onLoadingChanged(it) }.also { disposables.add(it) }

        // Below the top level the parent's title is shown and the footer hidden; at the top level
        // the reverse applies and the sports description is used as the empty text.
        if (calendarItem != null) {

            binding.footerLayout.visibility = View.GONE

            binding.countText.text = calendarItem!!.calendar_title
            binding.leftLayout.visibility = View.VISIBLE

            if (requestFromType == RequestFromType.SELECT_TEAM_AND_PLAYER && calendarItem!!.calendarType() == CalendarType.LEAGUE) {
                // team and player screen
                binding.emptyText.setText(R.string.add_collection_desc_team_and_player)
            } else {
                binding.emptyText.setText(R.string.add_collection_desc_league_and_tournament)
            }
        } else {
            binding.leftLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
            binding.emptyText.setText(R.string.add_collection_desc_sports)
        }

        // Each item tap opens the next level for that item.
        caledarAdapter.clickSubject.subscribe { openCalendarDetail(it) }

        // レイアウト調整
        if (requestFromType == RequestFromType.SELECT_TEAM_AND_PLAYER) {

            // タブの状態に応じたカラー設定
            binding.subtitleText.setTextColor(resources.getColor(R.color.black))
            binding.iconEnd.setColorFilter(resources.getColor(R.color.black))

            binding.titleText.setTextColor(resources.getColor(R.color.white))
            binding.iconStart.setColorFilter(resources.getColor(R.color.white))

            // The tab being shown gets a white background and the other one lightGray2, with text
            // and icon colours set to match.
            binding.bottomLayout.setBackgroundColor(resources.getColor(R.color.white))
            binding.topLayout.setBackgroundColor(resources.getColor(R.color.lightGray2))
        } else {

            // タブの状態に応じたカラー設定
            binding.subtitleText.setTextColor(resources.getColor(R.color.white))
            binding.iconEnd.setColorFilter(resources.getColor(R.color.white))

            binding.titleText.setTextColor(resources.getColor(R.color.black))
            binding.iconStart.setColorFilter(resources.getColor(R.color.black))

            binding.bottomLayout.setBackgroundColor(resources.getColor(R.color.lightGray2))
            binding.topLayout.setBackgroundColor(resources.getColor(R.color.white))
        }
        // The bottom layout always opens the team-and-player tab and the top layout the
        // league-and-tournament tab, each starting from the top level.
        binding.bottomLayout.clicks().subscribe { showTeamAndPlayerTab() }
        binding.topLayout.clicks().subscribe { showLeagueTab() }

        logSearchScreen()

        // The adapter is attached last, after its items' context, such as parent item and header
        // state, is fully set.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = caledarAdapter

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so model events cannot reach this fragment's views
        // after they are torn down.
        disposables.clear()
        super.onDestroyView()
    }
}
