/*
 * Keeps favorite state for calendar items and games and runs the network calls that change it.
 * Each call reports its result through a PublishSubject. Calendar favorites are tracked in
 * favoriteMap by item key: setFavoriteSettings seeds it, and the add and remove calls change it
 * only after the server succeeds. Game favorites are kept in each Game's favorited flag instead.
 * The league and team loaders pass each response on, paired with the sport or league that was
 * asked for. PublishSubject does not replay values, so only observers already subscribed see an
 * emission.
 */
package app.addcollection

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.Game
import com.taltebex.entity.League
import com.taltebex.entity.Sport
import com.taltebex.entity.TeamAndPlayer
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.LeagueService
import com.taltebex.net.service.RequestFromType
import com.taltebex.net.service.TeamAndPlayerService
import io.reactivex.subjects.PublishSubject

class FavoriteViewModel : ViewModel() {

    /**
     * A key counts as favorited when it is present; the stored value is always true, and removal
     * deletes the key.
     */
    val favoriteMap = mutableMapOf<String, Boolean>()

    val settingsLoaded = PublishSubject.create<Boolean>()
    val calendarItemChanges = PublishSubject.create<CalendarItem>()
    val gameChanges = PublishSubject.create<Game>()

    /**
     * Every league loader emits here, and the Sport in the pair lets a subscriber match a response
     * to the request that produced it.
     */
    val sportLeaguesChanges = PublishSubject.create<Pair<Sport, List<League>>>()
    val leagueTeamsChanges = PublishSubject.create<Pair<League, List<TeamAndPlayer>>>()

    fun isCalendarFavorited(item: CalendarItem): Boolean{
        return favoriteMap[item.key()] != null
    }

    /**
     * The choice depends on the local map, which changes only when the server replies, so the UI
     * reflects the change only after the request succeeds.
     */
    fun toggleCalendarFavorite(item: CalendarItem){
        if(favoriteMap[item.key()] != null){
            removeCalendarFavorite(item)
        }else{
            addCalendarFavorite(item)
        }
    }

    fun toggleGameFavorite(item: Game){
        if(item.favorited){
            removeGameFavorite(item)
        }else{
            addGameFavorite(item)
        }
    }

    /**
     * Only adds keys and never clears the map, so entries from an earlier call remain. An empty
     * list still emits settingsLoaded.
     */
    fun setFavoriteSettings(settings: List<UserFavoriteSetting>){
        settings.forEach {
            favoriteMap[it.key()] = true
        }

        settingsLoaded.onNext(true)
    }

    /**
     * Analytics are recorded only when adding, not when removing.
     */
    fun addCalendarFavorite(item: CalendarItem){
        RetrofitFactory.instance().create(FavoriteService::class.java)
            .addFavoriteSetting(item.calendar_type, item.calendar_id)
            .with()
            .on({
                favoriteMap[item.key()] = true

                AnalyticsTracker().track(AnalyticsEvent.action_collection_add, mapOf("item" to item))

                calendarItemChanges.onNext(item)
            }, {
                // errors are ignored
            })
    }

    fun removeCalendarFavorite(item: CalendarItem){
        RetrofitFactory.instance().create(FavoriteService::class.java)
            .deleteFavoriteSetting(item.calendar_type, item.calendar_id)
            .with()
            .on({
                favoriteMap.remove(item.key())

                calendarItemChanges.onNext(item)
            }, {
                // errors are ignored
            })
    }

    /**
     * Changes the Game object passed in, so any other holder of the same instance sees the new
     * favorited value.
     */
    fun addGameFavorite(item: Game){
        RetrofitFactory.instance().create(FavoriteService::class.java)
            .addFavoriteGame(item.id)
            .with()
            .on({
                item.favorited = true

                AnalyticsTracker().track(AnalyticsEvent.action_game_watch_list_add, mapOf("item" to item))

                gameChanges.onNext(item)
            }, {
                // errors are ignored
            })
    }

    fun removeGameFavorite(item: Game){
        RetrofitFactory.instance().create(FavoriteService::class.java)
            .deleteFavoriteGame(item.id)
            .with()
            .on({
                item.favorited = false

                gameChanges.onNext(item)
            }, {
                // errors are ignored
            })
    }

    fun loadLeaguesWalkthrough(sport: Sport){
        RetrofitFactory.instance().create(LeagueService::class.java)
            .leaguesByType(sport.id, RequestFromType.WALKTHROUGH.rawValue)
            .with()
            .on({
                sportLeaguesChanges.onNext(Pair(sport, it))
            }, {
                // errors are ignored
            })
    }

    /**
     * Differs from loadLeaguesWalkthrough only in the request type sent to the server.
     */
    fun loadLeaguesSelectTeam(sport: Sport){
        RetrofitFactory.instance().create(LeagueService::class.java)
            .leaguesByType(sport.id, RequestFromType.SELECT_TEAM_AND_PLAYER.rawValue)
            .with()
            .on({
                sportLeaguesChanges.onNext(Pair(sport, it))
            }, {
                // errors are ignored
            })
    }

    fun loadTeamsWalkthrough(league: League){
        RetrofitFactory.instance().create(TeamAndPlayerService::class.java)
            .teamAndPlayersByType(league.id, RequestFromType.WALKTHROUGH.rawValue)
            .with()
            .on({
                leagueTeamsChanges.onNext(Pair(league, it))
            }, {
                // errors are ignored
            })
    }

    /**
     * Unlike loadTeamsWalkthrough, this calls teamAndPlayers rather than teamAndPlayersByType, and
     * it sends the select-team request type.
     */
    fun loadTeamsSelectTeam(league: League){
        RetrofitFactory.instance().create(TeamAndPlayerService::class.java)
            .teamAndPlayers(league.id, RequestFromType.SELECT_TEAM_AND_PLAYER.rawValue)
            .with()
            .on({
                leagueTeamsChanges.onNext(Pair(league, it))
            }, {
                // errors are ignored
            })
    }

}
