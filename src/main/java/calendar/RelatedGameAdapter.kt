/*
 * Shows games as rows with a tinted sport icon, a title, a start date, a weekday, a start time and
 * a league title, and opens GameActivity with the game's id when a row is tapped. setItems
 * replaces the whole list and redraws every row.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventItemBinding
import com.taltebex.android.R
import com.taltebex.entity.Game
import com.taltebex.feature.game.GameActivity
import util.DateFormatter

class RelatedGameAdapter(private val context: Context) : RecyclerView.Adapter<RelatedGameAdapter.GameViewHolder>() {
  private var items: List<Game> = emptyList()

  private val clickSubject = io.reactivex.subjects.PublishSubject.create<Game>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
    // Inflated with no parent, so the row root's layout_ attributes are not applied. The layout
    // must generate EventItemBinding or the cast throws.
    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_related_game, null, false) as EventItemBinding
    return GameViewHolder(binding)
  }

  override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
    val item = items[position]
    // The darkGray tint is set on every bind, before the sport's icon is loaded.
    holder.binding.sportIcon.setColorFilter(context.resources.getColor(R.color.darkGray))
    item.sport?.let {
      holder.binding.sportIcon.setImageResource(it.iconResource(context))
    }

    holder.binding.title.text = item.titleMnemonic()
    // A null start_at leaves the date text empty; otherwise the date is formatted with the MM.dd
    // pattern.
    holder.binding.startDate.text = item.start_at?.let { DateFormatter.format(it, "MM.dd") }
    // The weekday labels are wrapped in square brackets, so Mon becomes [Mon].
    holder.binding.weekDay.text = String.format("[%s]", item.day_of_week_labels)
    holder.binding.startTime.text = item.start_time
    holder.binding.subTitle.text = item.leaguesTitle()

    com.jakewharton.rxbinding2.view.RxView.clicks(holder.binding.root)
        .map(app.rx.mapping.NoopConsumer)
        .subscribe {
          val intent = Intent(context, GameActivity::class.java)
          // Only the game's id goes into the intent, under GameActivity.EXTRA_GAME_ID.
          intent.putExtra(GameActivity.EXTRA_GAME_ID, item.id)
          context.startActivity(intent)
        }
  }

  class GameViewHolder(val binding: EventItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

  fun setItems(items: List<Game>) {
    this.items = items
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    clickSubject.onComplete()
  }
}
