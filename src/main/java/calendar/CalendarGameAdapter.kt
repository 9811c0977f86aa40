package calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventDetailBinding
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarGame
import com.taltebex.feature.game.GameActivity
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import util.DateFormatter

/**
 * Game rows in list order, each with its start date; the date column is filled only on the first
 * row of a day. A tap emits the game on detachSubject and opens GameActivity for result 20001.
 */
class CalendarGameAdapter(private val context: Context) : RecyclerView.Adapter<CalendarGameAdapter.GameHolder>() {
    @set:JvmName("replaceGames")
    var games: List<CalendarGame> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /** Completed when the adapter leaves its RecyclerView, like the other adapters' subjects. */
    val detachSubject = PublishSubject.create<CalendarGame>()

    fun setGames(games: List<CalendarGame>) {
        this.games = games.toList()
    }

    fun refresh() = notifyDataSetChanged()

    /** The game and its date at the position; null outside the list (e.g. NO_POSITION). */
    fun getItem(position: Int): Pair<CalendarGame?, DateTime?>? = games.getOrNull(position)?.let { it to it.start_at }

    override fun getItemCount() = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GameHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_list, null, false))

    override fun onBindViewHolder(holder: GameHolder, position: Int) {
        val game = games[position]
        val date = game.start_at
        val firstOfDay = date != null && games.getOrNull(position - 1)?.start_at?.let { DateFormatter.toKey(it) } != DateFormatter.toKey(date)
        holder.binding.dateContainer.visibility = if (firstOfDay) View.VISIBLE else View.INVISIBLE
        holder.binding.startDate.text = date?.let { DateFormatter.format(it, "MM/dd") }
        holder.binding.weekDay.text = String.format("[%s]", game.day_of_week_labels)
        // Saturday blue and Sunday red, as in the date headers of the list screens.
        val color = when (date?.dayOfWeek()?.get()) { 6 -> R.color.blue; 7 -> R.color.red; else -> R.color.white }
        holder.binding.startDate.setTextColor(context.resources.getColor(color))
        holder.binding.weekDay.setTextColor(context.resources.getColor(color))
        holder.binding.startTime.text = game.start_time
        holder.binding.title.text = if (game.battle) "${game.organizer_name} vs ${game.opponent_name}" else game.name
        holder.binding.subTitle.text = listOfNotNull(game.league_name, game.tournament_name, game.game_place_name)
            .filter { it.isNotBlank() }.joinToString(" | ")
        holder.binding.root.clicks().subscribe { openGame(game) }
    }

    private fun openGame(game: CalendarGame) {
        detachSubject.onNext(game)
        val intent = GameActivity.createIntent(context, game.id)
        (context as? Activity)?.startActivityForResult(intent, BaseActivity.GAME_DETAIL_REQUEST_CODE) ?: context.startActivity(intent)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        detachSubject.onComplete()
    }

    class GameHolder(val binding: EventDetailBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Adds the game to the device calendar: the title read from titleRef at tap time plus the
         * game name, held three hours when the game has no end time.
         */
        @JvmStatic
        fun shareToCalendarFromLambda(game: CalendarGame, titleRef: Ref.ObjectRef<*>, gameName: String, gamePlace: String, owner: CalendarGameAdapter, view: View) {
            val begin = game.start_at?.millis
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, game.end_at?.millis ?: begin?.plus(3 * 60 * 60 * 1000L))
                .putExtra(CalendarContract.Events.TITLE, "${titleRef.element ?: ""} $gameName")
                .putExtra(CalendarContract.Events.DESCRIPTION, "taltebex:///games/${game.id}")
                .putExtra(CalendarContract.Events.EVENT_LOCATION, gamePlace)
            owner.context.startActivity(intent)
        }
    }
}
