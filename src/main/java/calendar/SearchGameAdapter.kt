/*
 * Lists search-result games as rows showing sport icon, title, start date, weekday labels, start
 * time and league titles. A tap opens GameActivity for that game. setGames replaces the list and
 * rebinds every row. Each bind fills the row from the game at its position and adds a click
 * subscription on the row root.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SportItemBinding
import util.DateFormatter
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.entity.Game
import com.taltebex.feature.game.GameActivity
import kotlin.jvm.internal.Ref
import io.reactivex.subjects.PublishSubject

class SearchGameAdapter(private val context:Context) : RecyclerView.Adapter<SearchGameAdapter.SearchGameViewHolder>() {

    class SearchGameViewHolder(val binding: SportItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var games: List<Game> = listOf()
    private val gameSubject = PublishSubject.create<Game>()

    fun setGames(items: List<Game>) {
        this.games = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchGameViewHolder {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the RecyclerView.
        val binding: SportItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_search_game, null, false)
        return SearchGameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchGameViewHolder, position: Int) {
        // Boxed in a Ref that the click handler reads when it fires.
        val game = Ref.ObjectRef<Game>()
        game.element = games[position]
        holder.binding.sportIcon.setColorFilter(context.resources.getColor(R.color.darkGray))
        // The icon is set from the sport, or cleared when the game has none; the dark gray filter above is
        // applied on every bind.
        if (game.element.sport != null){
            holder.binding.sportIcon.setImageResource(game.element.sport!!.iconResource(context))
        } else {
            holder.binding.sportIcon.setImageDrawable(null)
        }
        holder.binding.apply {
            title.text = game.element.titleMnemonic()
            // A null start_at leaves startDate empty; otherwise the date goes to DateFormatter
            // with the MM.dd pattern.
            startDate.text = game.element.start_at?.let { DateFormatter.format(it, "MM.dd") }
            // Wraps the labels in brackets; for example, a value Sat shows as [Sat], and a null
            // value prints as [null].
            weekDay.text = String.format("[%s]", game.element.day_of_week_labels)
            startTime.text = game.element.start_time
            subTitle.text = game.element.leaguesTitle()
            root.clicks().subscribe { openGame(game) }
        }
    }

    private fun openGame(game: Ref.ObjectRef<Game>) {
        val intent = Intent(context, GameActivity::class.java)
        // Only the game id is passed, under GameActivity.EXTRA_GAME_ID.
        intent.putExtra(GameActivity.EXTRA_GAME_ID, game.element.id)
        context.startActivity(intent)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        gameSubject.onComplete()
    }

    override fun getItemCount(): Int {
        return games.size
    }
}
