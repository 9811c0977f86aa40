/*
 * Lists tickets with a name, an optional start and end period, sale-state labels, an optional
 * comment and a link icon. setItems replaces the list and redraws all rows. Each bind sets every
 * view's visibility explicitly, so recycled rows don't keep state from an earlier ticket. Tapping
 * a row calls openService only when the ticket has a link; otherwise the row's click listener is
 * cleared.
 */
package calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TicketBaseBinding
import com.taltebex.android.R
import com.taltebex.entity.Ticket
import util.DateFormatter

class TicketAdapter(private val context: Context) :
    RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {
    private var items = listOf<Ticket>()
    private val clickSubject = io.reactivex.subjects.PublishSubject.create<Ticket>()

    class TicketViewHolder(private val binding: TicketBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): TicketBaseBinding {
            return binding
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.item_game_ticket,
            null,
            false
        ) as TicketBaseBinding
        return TicketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = items[position]
        holder.getBinding().setTicket(item)
        holder.getBinding().setTicket(item)
        holder.getBinding().noteText.text = item.ticket_info?.name

        // Records whether the period block has been filled, for the two visibility checks below.
        var bind = false
        // Start set, end null: the start is shown and the end view is hidden. Both set: both are
        // shown. Start null: the whole period block is hidden, even if an end exists.
        item.start_at?.let { start ->
            holder.getBinding().priceLayout.visibility = View.VISIBLE
            holder.getBinding().areaText.text = DateFormatter.format(start, "MM/dd HH:mm")
            holder.getBinding().areaText.visibility = View.VISIBLE

            item.end_at?.let { end ->
                bind = true
                holder.getBinding().priceText.text = DateFormatter.format(end, "MM/dd HH:mm")
                holder.getBinding().priceText.visibility = View.VISIBLE
            }
            // The end date is hidden when there is none
            if (!bind)
                holder.getBinding().priceText.visibility = View.GONE
            // Set even when there is no end date, so the check below keeps priceLayout visible
            // whenever a start date exists.
            bind = true

        }
        if (!bind)
            holder.getBinding().priceLayout.visibility = View.GONE

        // Each sale label depends only on its own flag, onSale for seatText and saleEnd for
        // rowText.
        holder.getBinding().seatText.visibility = if (item.onSale()) View.VISIBLE else View.GONE
        holder.getBinding().rowText.visibility = if (item.saleEnd()) View.VISIBLE else View.GONE
        holder.getBinding().iconImage.visibility =
            if (item.hasLink()) View.VISIBLE else View.INVISIBLE
        // A null, empty or whitespace-only comment hides the comment container.
        if (!item.comment.isNullOrBlank()) {
            holder.getBinding().containerLayout.visibility = View.VISIBLE
            holder.getBinding().titleText.text = item.comment
        } else {
            holder.getBinding().containerLayout.visibility = View.GONE
        }
        if (item.hasLink()) {
            val view = holder.getBinding().root
            com.jakewharton.rxbinding2.view.RxView.clicks(view).map(app.rx.mapping.NoopConsumer)
                .subscribe { item.openService() }
        } else {
            // Clearing the listener stops a recycled row from opening the service of a ticket it
            // showed earlier.
            holder.getBinding().root.setOnClickListener(null)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clickSubject.onComplete()
    }

    fun setItems(items: List<Ticket>) {
        this.items = items
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }
}
