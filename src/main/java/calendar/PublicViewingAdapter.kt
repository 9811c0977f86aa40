/*
 * Lists public viewings for a game, with the store name, start time, price label and link icon.
 * setData must store the game before any row is bound, because each bind compares the viewing's
 * start with the game's start. A viewing on another day gets a month/day/time subtitle, and one on
 * the same day gets only the time. Rows that have a link open it in a browser when tapped, and
 * rows without one have their click listener cleared.
 */
package calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewingBinding
import com.taltebex.android.R
import com.taltebex.entity.Game
import com.taltebex.entity.PublicViewing
import util.DateFormatter

class PublicViewingAdapter(private val context: Context) :
    RecyclerView.Adapter<PublicViewingAdapter.PublicViewingViewHolder>() {
    private var items = listOf<PublicViewing>()
    private val clickSubject = io.reactivex.subjects.PublishSubject.create<PublicViewing>()
    /**
     * Set only by setData; binding a row before that throws UninitializedPropertyAccessException.
     */
    lateinit var game: Game

    class PublicViewingViewHolder(private val binding: ViewingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ViewingBinding {
            return binding
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicViewingViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.item_game_public_viewing,
            null,
            false
        ) as ViewingBinding
        return PublicViewingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PublicViewingViewHolder, position: Int) {
        val item = items[position]
        holder.getBinding().setPublicViewing(item)
        holder.getBinding().date.text = item.store_name
        // run gives a local return target, so if either start time is null, the subtitle is left
        // as it was and binding continues below.
        kotlin.run {
            val gameStartAt = game.start_at ?: return@run
            val itemStartAt = item.start_at ?: return@run
            // Show the full date only when the viewing is on another day than the game
            if (DateFormatter.formatDate(gameStartAt) != DateFormatter.formatDate(itemStartAt)) {
                // Example: a game starting 05/10 19:00 and a viewing starting 05/11 18:00 differ
                // by date, so the subtitle reads "05/11 18:00".
                holder.getBinding().subtitle.text = DateFormatter.format(itemStartAt, "MM/dd HH:mm")
            } else {
                holder.getBinding().subtitle.text = item.start_at?.let { DateFormatter.formatTime(it) }
            }
        }
        // The title is made visible first because a recycled row may have had it hidden. Any other
        // pay_charge value, including null, hides it again.
        holder.getBinding().title.visibility = View.VISIBLE
        when {
            item.pay_charge == "free" -> holder.getBinding().title.text =
                context.resources.getString(R.string.free)
            item.pay_charge == "priced" -> holder.getBinding().title.text =
                context.resources.getString(R.string.priced)
            else -> holder.getBinding().title.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned whether or not
        // there is a link.
        holder.getBinding().icon.visibility = if (item.hasLink()) View.VISIBLE else View.INVISIBLE
        if (item.hasLink()) {
            val view = holder.getBinding().root
            com.jakewharton.rxbinding2.view.RxView.clicks(view).map(app.rx.mapping.NoopConsumer)
                .subscribe { item.openWeb() }
        } else {
            // Clearing the listener stops a recycled row from still opening a link for a viewing
            // it showed earlier.
            holder.getBinding().root.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clickSubject.onComplete()
    }

    fun setData(game: Game, items: List<PublicViewing>) {
        this.game = game
        this.items = items
        notifyDataSetChanged()
    }
}
