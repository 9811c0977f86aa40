package addcollection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.addcollection.FavoriteViewModel
import app.databinding.FavoriteItemBinding
import app.databinding.NameItemBinding
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.FeatureCalendarListType
import com.taltebex.entity.League
import com.taltebex.entity.Sport
import com.taltebex.entity.TeamAndPlayer
import util.ImageBinder

/**
 * Expandable list of sports, their leagues and the leagues' teams and players, followed by the
 * feature calendar types with their calendars. Each calendar row toggles a favorite through the
 * model; tapping a sport or league row opens or closes its children, which the model loads on the
 * first opening.
 *
 * showCheckedList adds the favorite toggle to sport rows. showRankings opens every feature
 * calendar type from the start; otherwise a type shows its calendars once its title is tapped.
 */
class CalendarAdapter(
        private val context: Context,
        private val showCheckedList: Boolean,
        private val showRankings: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var model: FavoriteViewModel

    /**
     * Adds the header row on top. Only the walkthrough sets it, and its leagues and teams are
     * loaded with the walkthrough request type.
     */
    var headerEnabled = false
        set(value) {
            field = value
            rebuildRows()
        }

    private var sports: List<Sport> = listOf()
    private var featureTypes: List<FeatureCalendarListType> = listOf()
    private val leaguesBySport = mutableMapOf<Int, List<League>>()
    private val teamsByLeague = mutableMapOf<Int, List<TeamAndPlayer>>()
    private val openSports = mutableSetOf<Int>()
    private val openLeagues = mutableSetOf<Int>()
    private val openTypes = mutableSetOf<Int>()

    private sealed class Row {
        object Header : Row()
        class SportRow(val sport: Sport) : Row()
        class LeagueRow(val league: League) : Row()
        class TeamRow(val team: TeamAndPlayer) : Row()
        class TypeRow(val type: FeatureCalendarListType) : Row()
        class FeatureRow(val item: CalendarItem) : Row()
    }

    private var rows: List<Row> = listOf()

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun bindModel(model: FavoriteViewModel) {
        this.model = model
    }

    fun setSports(sports: List<Sport>) {
        this.sports = sports
        rebuildRows()
    }

    fun setFeatureTypes(types: List<FeatureCalendarListType>) {
        featureTypes = types
        if (showRankings) types.forEach { openTypes.add(it.id) }
        rebuildRows()
    }

    /**
     * Called with the model's answer to an opening sport row; the sport is shown open.
     */
    fun updateLeagues(sport: Sport, leagues: List<League>) {
        leaguesBySport[sport.id] = leagues
        openSports.add(sport.id)
        rebuildRows()
    }

    fun updateTeams(league: League, teams: List<TeamAndPlayer>) {
        teamsByLeague[league.id] = teams
        openLeagues.add(league.id)
        rebuildRows()
    }

    private fun rebuildRows() {
        val list = mutableListOf<Row>()
        if (headerEnabled) list.add(Row.Header)
        sports.forEach { sport ->
            list.add(Row.SportRow(sport))
            if (openSports.contains(sport.id)) leaguesBySport[sport.id]?.forEach { league ->
                list.add(Row.LeagueRow(league))
                if (openLeagues.contains(league.id)) teamsByLeague[league.id]?.forEach { list.add(Row.TeamRow(it)) }
            }
        }
        featureTypes.forEach { type ->
            list.add(Row.TypeRow(type))
            if (openTypes.contains(type.id)) type.feature_calendars.forEach { list.add(Row.FeatureRow(it)) }
        }
        rows = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = when (rows[position]) {
        is Row.Header -> R.layout.view_favorite_players_header
        is Row.TypeRow -> R.layout.item_calendar_setting
        else -> R.layout.item_user_favorite_setting
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout id, inflated as it is.
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ViewHolder).binding
        when (val row = rows[position]) {
            is Row.SportRow -> bindRow(binding as FavoriteItemBinding, CalendarItem(row.sport), 0,
                    showCheckedList, openSports.contains(row.sport.id)) { toggleSport(row.sport) }
            is Row.LeagueRow -> bindRow(binding as FavoriteItemBinding, CalendarItem(row.league), 1,
                    row.league.can_add_favorite, openLeagues.contains(row.league.id)) { toggleLeague(row.league) }
            is Row.TeamRow -> bindRow(binding as FavoriteItemBinding, CalendarItem(row.team), 2, true, null, null)
            is Row.FeatureRow -> bindRow(binding as FavoriteItemBinding, row.item, 0, true, null, null)
            is Row.TypeRow -> (binding as NameItemBinding).apply {
                titleText.text = row.type.title
                root.setOnClickListener { toggleType(row.type) }
            }
            is Row.Header -> {}
        }
    }

    /**
     * depth 1 and 2 indent the row by one or two spacers. A null open state means a row without
     * children, which shows no arrow and does nothing on a tap.
     */
    private fun bindRow(binding: FavoriteItemBinding, item: CalendarItem, depth: Int, favoriteShown: Boolean,
                        open: Boolean?, onOpen: (() -> Unit)?) {
        binding.divider.isGone = depth < 1
        binding.spacer.isGone = depth < 2
        binding.labelText.text = item.title
        val url = item.imageUrlString()
        binding.avatarView.isInvisible = url.isNullOrEmpty()
        url?.let { ImageBinder.bind(binding.avatarView, it) }
        binding.badgeView.isGone = open == null
        binding.badgeView.rotation = if (open == true) 90f else 0f
        binding.iconView.isGone = !favoriteShown
        binding.iconView.setImageResource(if (model.isCalendarFavorited(item)) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off)
        binding.iconView.setOnClickListener { model.toggleCalendarFavorite(item) }
        binding.root.setOnClickListener(onOpen?.let { f -> View.OnClickListener { f() } })
    }

    private fun toggleSport(sport: Sport) {
        if (!openSports.remove(sport.id)) {
            if (leaguesBySport.containsKey(sport.id)) openSports.add(sport.id)
            else if (headerEnabled) model.loadLeaguesWalkthrough(sport) else model.loadLeaguesSelectTeam(sport)
        }
        rebuildRows()
    }

    private fun toggleLeague(league: League) {
        if (!openLeagues.remove(league.id)) {
            if (teamsByLeague.containsKey(league.id)) openLeagues.add(league.id)
            else if (headerEnabled) model.loadTeamsWalkthrough(league) else model.loadTeamsSelectTeam(league)
        }
        rebuildRows()
    }

    private fun toggleType(type: FeatureCalendarListType) {
        if (!openTypes.remove(type.id)) openTypes.add(type.id)
        rebuildRows()
    }
}
