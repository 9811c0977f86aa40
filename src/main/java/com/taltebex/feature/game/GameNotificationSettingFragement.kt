/*
 * Shows and edits one game's notification settings and the favorite state of its sport, league,
 * organizer and opponent. onCreateView reads the Game from the arguments, hides the content and
 * calls fetch. When the favorite data arrives, renderSwitch sets the four switches and star
 * colors, and render then wires the listeners and reveals the content. A switch change writes its
 * flag into userFavoriteGame first and sends all flags through update, which restores the flag on
 * failure. A star tap calls toggleFavotite and changes the matching favorite field only after the
 * request succeeds, and renderSwitch then pushes that shared state back into the views.
 */
package com.taltebex.feature.game

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.GameSettingsBinding
import app.ui2.RoundOutlineProvider
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.Game
import com.taltebex.entity.UserFavoriteGame
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.feature.calendar_item.CalendarItemActivity
import com.taltebex.feature.collection.AddCollectionSettingActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.response.ResultResponse
import com.taltebex.net.service.FavoriteService
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import util.open

class GameNotificationSettingFragement : BaseFragment() {

    companion object {
        /**
         * Stores the game under the "ITEM" key that onCreateView reads back. A fragment created
         * any other way has no arguments, so game is never set and the first read of that lateinit
         * property in fetch throws.
         */
        fun newInstance(game: Game) : GameNotificationSettingFragement {
            val fragment = GameNotificationSettingFragement()
            val args =  Bundle()
            args.putParcelable("ITEM", game)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var game : Game
    /**
     * Set only in fetch's success callback. render and renderSwitch both read it, so neither may
     * run before the first successful fetch.
     */
    lateinit var userFavoriteGame : UserFavoriteGame
    /**
     * A non-null value means the item is a favorite. renderSwitch colors the matching star from
     * it, and the star handlers set or clear it after the server answers. The same holds for the
     * three fields below.
     */
    var favoriteSport: UserFavoriteSetting? = null
    var favoriteLeague: UserFavoriteSetting? = null
    var favoriteOrganizer: UserFavoriteSetting? = null
    var favoriteOpponent: UserFavoriteSetting? = null

    lateinit var binding: GameSettingsBinding

    /**
     * renderSwitch runs before render, so the switches already hold the server values when render
     * subscribes to checkedChanges. The first value each stream emits then equals the stored flag
     * and sends no request. The error handler is empty, so on failure the content stays hidden.
     */
    private fun fetch() {
        RetrofitFactory.instance()
            .create(FavoriteService::class.java).favoriteGame(game.id)
            .with(this)
            .on({
                userFavoriteGame = it.favorite_game
                favoriteSport = it.favorite_sport
                favoriteLeague = it.favorite_league
                favoriteOrganizer = it.favorite_organizer
                favoriteOpponent = it.favorite_opponent
                renderSwitch()
                render()
            }, {})
    }

    /**
     * Returns the request without subscribing; the star click handler in render subscribes and
     * applies the result. deleteFavorite below works the same way.
     */
    fun addFavorite(calendarItem: CalendarItem) : Single<ResultResponse> {
        return RetrofitFactory.instance().create(FavoriteService::class.java)
            .addFavoriteSetting(calendarItem.calendar_type, calendarItem.calendar_id)
            .with()
    }

    fun deleteFavorite(calendarItem: CalendarItem) : Single<ResultResponse> {
        return RetrofitFactory.instance().create(FavoriteService::class.java)
            .deleteFavoriteSetting(calendarItem.calendar_type, calendarItem.calendar_id)
            .with()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attachToRoot false; the returned root is what the fragment
        // hands back to be attached.
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.fragment_game_notification_setting, null, false)
        val args = arguments
        if (args != null) {
            game = args.getParcelable("ITEM")!!
        }
        binding.closeButton.clicks().subscribe {
            fragmentManager?.popBackStack()
        }

        // Stays hidden until the last step of render, after fetch has filled the state that render
        // reads.
        binding.container.visibility = View.GONE
        fetch()

        return binding.root
    }

    fun render() {
        binding.gameContainer.outlineProvider = RoundOutlineProvider(12f)

        binding.collectionSetting
            .clicks()
            .subscribe {
                context?.let {
                    it.open(AddCollectionSettingActivity::class.java)
                }
            }

        // checkedChanges emits the current value on subscribe and again whenever renderSwitch sets
        // isChecked, and the inequality check keeps those echoes from sending requests. Inside the
        // revert lambda, it is the new checked value, so !it restores the old flag. For example,
        // turning the switch on sets the flag to true; if update fails, the flag goes back to
        // false and renderSwitch unchecks the switch, and that echo matches the flag, so nothing
        // is sent.
        binding.beforeStartSwitch
            .checkedChanges()
            .subscribe {
                if (userFavoriteGame.enable_before_start_notification != it) {
                    userFavoriteGame.enable_before_start_notification = it
                    update { userFavoriteGame.enable_before_start_notification = !it }
                }
            }

        binding.todaySwitch
            .checkedChanges()
            .subscribe {
                if (userFavoriteGame.enable_start_day_notification != it) {
                    userFavoriteGame.enable_start_day_notification = it
                    update { userFavoriteGame.enable_start_day_notification = !it }
                }
            }


        binding.previousDaySwitch
            .checkedChanges()
            .subscribe {
                if (userFavoriteGame.enable_previous_day_notification != it) {
                    userFavoriteGame.enable_previous_day_notification = it
                    update { userFavoriteGame.enable_previous_day_notification = !it }
                }
            }

        binding.ticketSwitch
            .checkedChanges()
            .subscribe {
                if (userFavoriteGame.enable_ticket_sales_notification != it) {
                    userFavoriteGame.enable_ticket_sales_notification = it
                    update { userFavoriteGame.enable_ticket_sales_notification = !it }
                }
            }

        // With an empty ticket list the loop below does not run, so ticketTarget is left as
        // inflated inside the hidden container.
        binding.ticketContainer.visibility = if (game.tickets.size>0) View.VISIBLE else View.GONE
        // Only the first ticket is considered.
        for (ticket in game.tickets) {
            // When ticket_info is null, the safe call yields null and the elvis branch hides the
            // target. Otherwise the lambda yields Unit and the elvis branch is skipped.
            ticket.ticket_info?.let {
                binding.ticketTarget.visibility = View.VISIBLE
                binding.ticketTarget.text =
                    getString(R.string.notifiction_setting_ticket_target, it.name)
            }?: kotlin.run { binding.ticketTarget.visibility = View.GONE }
            break
        }


        // sportDisposable is assigned only inside the let, so it stays null exactly when
        // game.sport is null, and the check after the block hides the section in that case. The
        // league, organizer and opponent sections repeat this pattern, each using its button
        // subscription as the marker.
        var sportDisposable: Disposable? = null
        game.sport?.let { sport ->
            binding.sportContainer.visibility = View.VISIBLE
            binding.sportTitle.text = sport.name
            context?.let {
                binding.sportIcon.setImageResource(sport.iconResource(it))
            }

            // The star handler and the button handler share one CalendarItem, so the favorited
            // value set on the last star tap is also carried into the screen the button opens.
            var calendarItem = CalendarItem(sport)

            sportDisposable = binding.sportFavorite
                .clicks()
                .subscribe{
                    // favorited is read from the local favorite at tap time, which makes
                    // toggleFavotite delete when the star is on and add when it is off. The local
                    // field and the star color change only in the success callback. Errors are
                    // ignored, so a failed request leaves both unchanged. Analytics is tracked
                    // only when a favorite is added.
                    calendarItem.favorited = favoriteSport != null
                    toggleFavotite(calendarItem).subscribe({
                        if (favoriteSport != null) {
                            favoriteSport = null
                        }
                        else {
                            favoriteSport = UserFavoriteSetting(sport)
                            AnalyticsTracker().track(
                                AnalyticsEvent.action_collection_add,
                                mapOf("item" to calendarItem)
                            )
                        }

                        renderSwitch()
                    }, {})
                }

            binding.sportButton
                .clicks()
                .subscribe{
                    // Opens the detail screen for this item, passing the shared CalendarItem under
                    // CALENDAR_ITEM.
                    val intent = Intent(context, CalendarItemActivity::class.java)
                    intent.putExtra("CALENDAR_ITEM", calendarItem)
                    context?.startActivity(intent)
                }
        }

        if (sportDisposable == null) {
            binding.sportContainer.visibility = View.GONE
        }

        var leagueDisposable: Disposable? = null
        // Same flow as the sport section, except that only the title is shown; no icon is set
        // here.
        game.league?.let {
            val league = it
            binding.leagueContainer.visibility = View.VISIBLE

            binding.leagueTitle.text = it.nameMnemonic()
            run { it.imageUrlString()?.let { } }

            var calendarItem = CalendarItem(league)

            binding.leagueFavorite
                .clicks()
                .subscribe{
                    calendarItem.favorited = favoriteLeague != null
                    toggleFavotite(calendarItem).subscribe({
                        if (favoriteLeague != null) {
                            favoriteLeague = null
                        }
                        else {
                            favoriteLeague = UserFavoriteSetting(league)
                            AnalyticsTracker().track(
                                AnalyticsEvent.action_collection_add,
                                mapOf("item" to calendarItem)
                            )
                        }
                        renderSwitch()
                    }, {})
                }

            leagueDisposable = binding.leagueButton
                .clicks()
                .subscribe{
                    val intent = Intent(context, CalendarItemActivity::class.java)
                    intent.putExtra("CALENDAR_ITEM", calendarItem)
                    context?.startActivity(intent)
                }
        }


        if (leagueDisposable == null) {
            binding.leagueContainer.visibility = View.GONE
        }

        var organizerDisposable: Disposable? = null
        // Same star and button flow as the sport and league sections, applied to the organizer and
        // favoriteOrganizer.
        game.organizer?.let {
            val organizer = it
            binding.organizerContainer.visibility = View.VISIBLE
            binding.organizerTitle.text = it.nameMnemonic()
            var calendarItem = CalendarItem(organizer)

            binding.organizerFavorite
                .clicks()
                .subscribe{
                    calendarItem.favorited = favoriteOrganizer != null
                    toggleFavotite(calendarItem).subscribe({
                        if (favoriteOrganizer != null) {
                            favoriteOrganizer = null
                        }
                        else {
                            favoriteOrganizer = UserFavoriteSetting(organizer)
                            AnalyticsTracker().track(
                                AnalyticsEvent.action_collection_add,
                                mapOf("item" to calendarItem)
                            )
                        }
                        renderSwitch()
                    }, {})
                }

            organizerDisposable = binding.organizerButton
                .clicks()
                .subscribe{
                    val intent = Intent(context, CalendarItemActivity::class.java)
                    intent.putExtra("CALENDAR_ITEM", calendarItem)
                    context?.startActivity(intent)
                }

        }

        if (organizerDisposable == null) {
            binding.organizerContainer.visibility = View.GONE
        }


        var opponentDisposable: Disposable? = null
        // Same star and button flow again, applied to the opponent and favoriteOpponent.
        game.opponent?.let {
            val opponent = it
            binding.opponentContainer.visibility = View.VISIBLE
            binding.opponentTitle.text = it.nameMnemonic()

            var calendarItem = CalendarItem(opponent)
            binding.opponentFavorite
                .clicks()
                .subscribe{
                    calendarItem.favorited = favoriteOpponent != null
                    toggleFavotite(calendarItem).subscribe({
                        if (favoriteOpponent != null) {
                            favoriteOpponent = null
                        }
                        else {
                            favoriteOpponent = UserFavoriteSetting(opponent)
                            AnalyticsTracker().track(
                                AnalyticsEvent.action_collection_add,
                                mapOf("item" to calendarItem)
                            )
                        }
                        renderSwitch()
                    }, {})
                }

            opponentDisposable = binding.opponentButton
                .clicks()
                .subscribe {
                    val intent = Intent(context, CalendarItemActivity::class.java)
                    intent.putExtra("CALENDAR_ITEM", calendarItem)
                    context?.startActivity(intent)
                }
        }

        if (opponentDisposable == null) {
            binding.opponentContainer.visibility = View.GONE
        }


        // Revealed last, once every section's visibility has been decided.
        binding.container.visibility = View.VISIBLE
    }

    /**
     * Setting isChecked fires checkedChanges when the value changes, but the listeners compare it
     * against these same flags and send nothing. Each star is yellow when its favorite field is
     * non-null and white60 otherwise: the if yields the yellow color or null, and the elvis
     * supplies white60 for null. The stars are not recolored while the fragment has no context.
     */
    fun renderSwitch() {
        binding.beforeStartSwitch.isChecked = userFavoriteGame.enable_before_start_notification
        binding.todaySwitch.isChecked = userFavoriteGame.enable_start_day_notification
        binding.previousDaySwitch.isChecked = userFavoriteGame.enable_previous_day_notification
        binding.ticketSwitch.isChecked = userFavoriteGame.enable_ticket_sales_notification

        context?.let {
            binding.sportFavorite.setColorFilter(
            (if (favoriteSport != null) it.resources.getColor(R.color.yellow) else null) ?: it.resources.getColor(R.color.white60) )
            binding.leagueFavorite.setColorFilter(
            (if (favoriteLeague != null) it.resources.getColor(R.color.yellow) else null) ?: it.resources.getColor(R.color.white60) )
            binding.organizerFavorite.setColorFilter(
            (if (favoriteOrganizer != null) it.resources.getColor(R.color.yellow) else null) ?: it.resources.getColor(R.color.white60) )
            binding.opponentFavorite.setColorFilter(
            (if (favoriteOpponent != null) it.resources.getColor(R.color.yellow) else null) ?: it.resources.getColor(R.color.white60) )
        }
    }

    fun toggleFavotite(calendarItem: CalendarItem) : Single<ResultResponse> {
        // favorited true means the item is already a favorite, so it is removed; false means it is
        // added.
        return if (calendarItem.favorited) deleteFavorite(calendarItem) else  addFavorite(calendarItem)
    }


     fun update(revert: () -> Unit) {
         // All four flags are sent together, not just the one that changed. On failure the
         // changed flag goes back, and the switches show what the server kept.
         RetrofitFactory.instance()
             .create(FavoriteService::class.java)
             .updateFavoriteGame(game.id, userFavoriteGame.enable_before_start_notification, userFavoriteGame.enable_start_day_notification,  userFavoriteGame.enable_previous_day_notification, userFavoriteGame.enable_ticket_sales_notification)
             .with(this)
             .on({
                 renderSwitch()
             }, {
                 // revert runs before renderSwitch, so the switch is redrawn from the restored
                 // flag rather than the rejected one.
                 revert()
                 renderSwitch()
             })
     }



    /**
     * Adds nothing beyond the BaseFragment behavior.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
