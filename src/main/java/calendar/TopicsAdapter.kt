/*
 * Shows games as topic rows with day, weekday and time, titles, an optional popup title and a
 * sport icon. By default, only the first three rows are shown until the expanded flag is set.
 * bindModel has to be called before a favorite is toggled: it stores the FavoriteViewModel and
 * subscribes to its game changes, so a changed game redraws the rows with that id. Tapping a row
 * logs an analytics event and opens GameActivity for that game's id.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.addcollection.FavoriteViewModel
import app.databinding.ProfileBaseBinding
import com.taltebex.android.R
import com.taltebex.entity.Game
import com.taltebex.feature.game.GameActivity
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import util.DateFormatter
import util.bind

class TopicsAdapter(private val context: Context) :
    RecyclerView.Adapter<TopicsAdapter.TopicsViewHolder>() {
    private var items = listOf<Game>()
    private val clickSubject = io.reactivex.subjects.PublishSubject.create<Game>()
    /**
     * Read by getItemCount to decide whether the list is cut off at three rows.
     */
    private var expanded = false

    class TopicsViewHolder(private val binding: ProfileBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ProfileBaseBinding {
            return binding
        }
    }

    /**
     * Used by toggleFavorite, so bindModel must set it before the first favorite click.
     */
    lateinit var model: FavoriteViewModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicsViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.item_topics,
            null,
            false
        ) as ProfileBaseBinding
        return TopicsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicsViewHolder, position: Int) {
        val item = items[position]
        // Without a sport, the icon keeps whatever a recycled row showed before.
        item.sport?.let { sport -> holder.getBinding().sportIcon.bind(sport.imageUrlString()) }
        item.start_at?.let { start_at ->
            holder.getBinding().followersText.text = DateFormatter.format(start_at, "dd")
            holder.getBinding().emailText.text =
                context.getString(R.string.weekday_format, DateFormatter.formatWeekday(start_at))
            holder.getBinding().followingText.text =
                DateFormatter.format(start_at, "HH:mm")

            // Saturday in blue, Sunday in red
            when (start_at.dayOfWeek().get()) {
                6 -> {
                    holder.getBinding().followersText.setTextColor(context.resources.getColor(R.color.blue))
                    holder.getBinding().emailText.setTextColor(context.resources.getColor(R.color.blue))
                }
                7 -> {
                    holder.getBinding().followersText.setTextColor(context.resources.getColor(R.color.red))
                    holder.getBinding().emailText.setTextColor(context.resources.getColor(R.color.red))
                }
                else -> {
                    holder.getBinding().followersText.setTextColor(context.resources.getColor(R.color.white))
                    holder.getBinding().emailText.setTextColor(context.resources.getColor(R.color.white))
                }

            }


        }
        holder.getBinding().postsText.text = item.titleFeatureCalendar()
        holder.getBinding().bioText.text = item.subTitleFeatureCalendar()
        // Hidden first, so rows without a popup title end up hidden too.
        holder.getBinding().nameText.visibility = View.GONE
        item.hold_game_information_popup?.let {
            if (!it.title.isBlank()) {
                holder.getBinding().nameText.visibility = View.VISIBLE
                holder.getBinding().nameText.text = it.title
            } else
                holder.getBinding().nameText.visibility = View.GONE
        }
        com.jakewharton.rxbinding2.view.RxView.clicks(holder.getBinding().favoriteButton).map(app.rx.mapping.NoopConsumer)
            .subscribe { toggleFavorite(item) }

        holder.getBinding().favoriteButton.visibility = View.GONE
        val view = holder.getBinding().root
        com.jakewharton.rxbinding2.view.RxView.clicks(view).map(app.rx.mapping.NoopConsumer)
            .subscribe { openGame(item) }

    }

    /**
     * Each call adds a new subscription to gameChanges.
     */
    fun bindModel(model: FavoriteViewModel) {
        this.model = model
        model.gameChanges
            .subscribe(this::refreshGame)
    }

    /**
     * indexOf finds the first item equal to the matching game, so notifyItemChanged redraws that
     * row with its updated state.
     */
    private fun refreshGame(game: Game) {
        items.forEach { item ->
            if (item.id == game.id) {
                notifyItemChanged(items.indexOf(item))
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clickSubject.onComplete()
    }

    override fun getItemCount(): Int {
        // Example: with 5 items, the count is 3 while collapsed and 5 when expanded; with 2 items,
        // it is 2 either way.
        return if (expanded || items.size <= 3) items.size else 3
    }

    fun setItems(items: List<Game>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The event is logged with a fixed panel name before the game screen opens with only the game
     * id as an extra.
     */
    private fun openGame(item: Game) {
        AnalyticsTracker().track(
            AnalyticsEvent.action_home_tap_panel,
            mapOf(Pair("panel_name", "PICKUP 注目の試合"))
        )

        val intent = Intent(context, GameActivity::class.java)
        intent.putExtra(GameActivity.EXTRA_GAME_ID, item.id)
        context.startActivity(intent)
    }

    private fun toggleFavorite(item: Game) {
        model.toggleGameFavorite(item)
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * Only stores the flag; the row count changes after the caller notifies the adapter so that
     * getItemCount is read again.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

}
