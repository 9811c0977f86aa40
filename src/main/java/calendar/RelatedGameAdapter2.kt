/*
 * Lists games related to the current one, with sport icon, title, date, weekday, start time and
 * league subtitle. Tapping a row opens the game screen for that game's id. setItems replaces the
 * list and rebinds every row. Each bind fills every field from the Game and subscribes the row's
 * clicks to openGame. The private clicks subject is completed when the adapter is detached.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventItemBinding
import com.taltebex.android.R
import com.taltebex.entity.Game
import com.taltebex.feature.game.GameActivity
import app.rx.mapping.NoopConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject
import util.DateFormatter

class RelatedGameAdapter2(private val context: Context): RecyclerView.Adapter<RelatedGameAdapter2.RelatedGameViewHolder>() {
    class RelatedGameViewHolder(val binding: EventItemBinding): RecyclerView.ViewHolder(binding.root)

    private var games: List<Game> = listOf()
    private val clicks: PublishSubject<Game> = PublishSubject.create<Game>()

    override fun onBindViewHolder(holder: RelatedGameViewHolder, position: Int) {
        val item: Game = games[position]

        /**
         * The gray tint is applied to whichever icon the view holds. The icon itself is set only
         * when the game has a sport.
         */
        holder.binding.sportIcon.setColorFilter(context.resources.getColor(R.color.darkGray))
        item.sport?.let { holder.binding.sportIcon.setImageResource(it.iconResource(context)) }
        holder.binding.title.text = item.titleMnemonic()
        /**
         * A null start_at gives null text, which clears the field on a recycled row.
         */
        holder.binding.startDate.text = item.start_at?.let { DateFormatter.format(it, "MM.dd") }
        /**
         * Wraps the label in square brackets, so a label "Mon" is shown as "[Mon]".
         */
        holder.binding.weekDay.text = "[%s]".format(item.day_of_week_labels)
        holder.binding.startTime.text = item.start_time
        holder.binding.subTitle.text = item.leaguesTitle()

        // row clicks as Unit events
        RxView.clicks(holder.binding.root).map(NoopConsumer).subscribe { openGame(this, item, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedGameViewHolder {
        return RelatedGameViewHolder(
            DataBindingUtil.inflate<EventItemBinding>(LayoutInflater.from(context), R.layout.item_related_game, null, false)
        )
    }

    fun setItems(items: List<Game>) {
        // Replaces the list by reference, then rebinds all rows.
        games = items
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clicks.onComplete()
    }

    override fun getItemCount(): Int {
        return games.size
    }

    /**
     * Only the game id travels in the intent, under GameActivity.EXTRA_GAME_ID, not the Game
     * object. The Unit argument only matches the click stream and is not read.
     */
    private fun openGame(adapter: RelatedGameAdapter2, item: Game, unit: Unit) {
        val intent = Intent(adapter.context, GameActivity::class.java)
        intent.putExtra(GameActivity.EXTRA_GAME_ID, item.id)
        adapter.context.startActivity(intent)
    }
}
