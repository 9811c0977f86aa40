/*
 * Lists teams or players with an avatar and a name, and opens the calendar item screen for the
 * tapped row. setItems replaces the list and rebinds every row. Each bind shows the avatar only
 * when the item has an image URL, and subscribes the row's clicks to openCalendarItem. The private
 * clicks subject is completed when the adapter is detached from its RecyclerView.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconNameBinding
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.TeamAndPlayer
import com.taltebex.feature.calendar_item.CalendarItemActivity
import app.rx.mapping.NoopConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject
import util.ImageBinder

class GamePlayerAdapter(private val context: Context) : RecyclerView.Adapter<GamePlayerAdapter.GamePlayerViewHolder>() {
    class GamePlayerViewHolder(val binding: IconNameBinding) : RecyclerView.ViewHolder(binding.root)

    private var players: List<TeamAndPlayer> = listOf()
    private val clicks: PublishSubject<TeamAndPlayer> = PublishSubject.create()

    override fun onBindViewHolder(holder: GamePlayerViewHolder, position: Int) {
        val item: TeamAndPlayer = players[position]

        /**
         * Visibility is set in both branches because a recycled holder keeps the previous row's
         * state. INVISIBLE, not GONE, keeps the avatar's space in the layout when there is no URL.
         */
        item.imageUrlString()?.let {
            holder.binding.avatar.visibility = View.VISIBLE
            ImageBinder.bind(holder.binding.avatar, it)
        } ?: run {
            holder.binding.avatar.visibility = View.INVISIBLE
        }

        /**
         * Set on every bind, so a recycled row never shows the previous name.
         */
        holder.binding.name.text = item.name
        // row clicks as Unit events
        RxView.clicks(holder.binding.root).map(NoopConsumer).subscribe { openCalendarItem(this, item, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GamePlayerViewHolder {
        return GamePlayerViewHolder(
                DataBindingUtil.inflate<IconNameBinding>(LayoutInflater.from(context), R.layout.item_game_player, null, false)
        )
    }

    fun setItems(items: List<TeamAndPlayer>) {
        // Replaces the list by reference, then triggers a full rebind.
        players = items
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clicks.onComplete()
    }

    override fun getItemCount(): Int {
        return players.size
    }

    /**
     * The item is wrapped in a CalendarItem and sent under the "CALENDAR_ITEM" extra, so the
     * receiving activity must read that same key. The context is read from the passed adapter,
     * which at the call site is this adapter. The Unit parameter only matches the click stream's
     * value and is not read.
     */
    private fun openCalendarItem(adapter: GamePlayerAdapter, item: TeamAndPlayer, unit: Unit) {
        val intent = Intent(adapter.context, CalendarItemActivity::class.java)
        val calendarItem = CalendarItem(item)
        intent.putExtra("CALENDAR_ITEM", calendarItem)
        adapter.context.startActivity(intent)
    }
}
