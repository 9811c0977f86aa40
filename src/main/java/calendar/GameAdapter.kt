/*
 * Shows a list of games and reports each row tap as the tapped Game through the public clicks
 * subject. setGames replaces the list and redraws every row. Each bind sets the game on the row's
 * data binding and feeds that row's clicks into clicks. Detaching the adapter from its
 * RecyclerView completes the subject, after which it delivers no more taps.
 */
package calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GameNameBinding
import com.taltebex.android.R
import com.taltebex.entity.Game
import app.rx.mapping.NoopConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class GameAdapter(private val context: Context): RecyclerView.Adapter<GameAdapter.GameViewHolder>() {
    class GameViewHolder(val binding: GameNameBinding): RecyclerView.ViewHolder(binding.root)

    private var games: List<Game> = listOf()
    /**
     * Public so a caller can subscribe. Each emission is the Game that was bound to the tapped row
     * when it was last bound.
     */
    val clicks: PublishSubject<Game> = PublishSubject.create<Game>()

    fun setGames(items: List<Game>) {
        /**
         * notifyDataSetChanged rebinds every visible row, since no per-item difference is worked
         * out.
         */
        this.games = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val item: Game = games[position]

        holder.binding.setGame(item)
        // row clicks as Unit events, each turned into this row's game
        RxView.clicks(holder.binding.root).map(NoopConsumer).map { item }.subscribe(clicks)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        return GameViewHolder(
                DataBindingUtil.inflate<GameNameBinding>(LayoutInflater.from(context), R.layout.item_game, null, false)
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // A completed PublishSubject ignores later onNext calls, so rows tapped after this emit
        // nothing.
        clicks.onComplete()
    }

    override fun getItemCount(): Int {
        return games.size
    }
}
