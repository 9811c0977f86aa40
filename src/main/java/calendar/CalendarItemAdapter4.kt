/*
 * Shows a list of Tournament rows, each with a name and icon, and opens CalendarItemActivity for a
 * row when it is tapped. setItems replaces the whole list and redraws every row.
 * onCreateViewHolder inflates one binding per holder, and onBindViewHolder fills it in from the
 * tournament at that position. The tap is wired during binding, so each row opens the tournament
 * it currently shows.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileLayoutBinding
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.Tournament
import com.taltebex.feature.calendar_item.CalendarItemActivity
import util.ImageBinder

class CalendarItemAdapter4(private val context: Context) : RecyclerView.Adapter<CalendarItemAdapter4.CalendarItemViewHolder>() {
    private var items = listOf<Tournament>()
    private val clickSubject = io.reactivex.subjects.PublishSubject.create<Tournament>()
    class CalendarItemViewHolder(private val binding: ProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ProfileLayoutBinding {
            return binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarItemViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // The cast assumes the generated binding for this layout is ProfileLayoutBinding; any
        // other binding type fails here with ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.item_search_list,
            null,
            false
        ) as ProfileLayoutBinding
        return CalendarItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CalendarItemViewHolder, position: Int) {
        val item = items[position]
        holder.getBinding().name.setText(item.name)
        ImageBinder.bind(holder.getBinding().icon, item.imageUrlString())
        val view = holder.getBinding().root
        // The lambda captures this position's item, so after a holder is rebound, a tap opens the
        // tournament bound most recently.
        com.jakewharton.rxbinding2.view.RxView.clicks(view).map(app.rx.mapping.NoopConsumer)
            .subscribe { openCalendarItem(item) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clickSubject.onComplete()
    }

    /**
     * Keeps the given list itself and redraws all rows; an empty list leaves the adapter with zero
     * rows.
     */
    fun setItems(items: List<Tournament>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The tournament is wrapped in a CalendarItem and passed under the key "CALENDAR_ITEM". It is
     * started from the adapter's context with no new-task flag, so that context has to be able to
     * start an activity.
     */
    private fun openCalendarItem(item: Tournament) {
        val intent = Intent(context, CalendarItemActivity::class.java)
        intent.putExtra("CALENDAR_ITEM", CalendarItem(item))
        context.startActivity(intent)
    }

    fun getClickSubject(): io.reactivex.subjects.PublishSubject<Tournament> {
        return clickSubject
    }
}
