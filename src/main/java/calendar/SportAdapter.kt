/*
 * Lists sports with a name and icon, and opens the calendar item screen for the tapped sport.
 * setItems replaces the list and rebinds every row. Each bind subscribes that row's clicks to
 * openCalendarItem. The public clicks subject is completed when the adapter is detached from its
 * RecyclerView.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileLayoutBinding
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.Sport
import com.taltebex.feature.calendar_item.CalendarItemActivity
import app.rx.mapping.NoopConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class SportAdapter(private val context: Context) : RecyclerView.Adapter<SportAdapter.SportViewHolder>() {
    class SportViewHolder(val binding: ProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<Sport> = listOf()
    /**
     * Public and completed in onDetachedFromRecyclerView. Row taps in this adapter go to
     * openCalendarItem.
     */
    val clicks: PublishSubject<Sport> = PublishSubject.create<Sport>()

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        val item = items[position]
        holder.binding.name.text = item.name
        /**
         * The icon resource is looked up per sport through iconResource with this adapter's
         * context.
         */
        holder.binding.icon.setImageResource(item.iconResource(context))
        // row clicks as Unit events
        RxView.clicks(holder.binding.root).map(NoopConsumer).subscribe { openCalendarItem(this, item, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        return SportViewHolder(
            DataBindingUtil.inflate<ProfileLayoutBinding>(LayoutInflater.from(context), R.layout.item_search_list, null, false)
        )
    }

    fun setItems(items: List<Sport>) {
        // Replaces the list by reference, then triggers a full rebind.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clicks.onComplete()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The Sport is wrapped in a CalendarItem and sent under the "CALENDAR_ITEM" extra, the same
     * key the other adapters use for this activity. The Unit parameter is not read.
     */
    private fun openCalendarItem(adapter: SportAdapter, item: Sport, unit: Unit) {
        val intent = Intent(adapter.context, CalendarItemActivity::class.java)
        val calendarItem = CalendarItem(item)
        intent.putExtra("CALENDAR_ITEM", calendarItem)
        adapter.context.startActivity(intent)
    }
}
