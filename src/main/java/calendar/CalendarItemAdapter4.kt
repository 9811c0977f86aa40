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

/**
 * Every row is rebound on each setItems call, since no per-item diff is computed.
 */
class CalendarItemAdapter4(private val context: Context) : RecyclerView.Adapter<CalendarItemAdapter4.CalendarItemViewHolder>() {
    private var items = listOf<Tournament>()
    private val clickSubject = td.b_2.Y<Tournament>()
    class CalendarItemViewHolder(private val binding: ProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ProfileLayoutBinding {
            return binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarItemViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // The cast requires R.layout.item_search_list to generate ProfileLayoutBinding; any other
        // layout throws ClassCastException here. With a null parent, the root's XML layout params
        // are not applied.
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
        holder.getBinding().icon.setImageURI(item.imageUrlString())
        val view = holder.getBinding().root
        sb.a_2.a(view).A(qb.c_2.a)
            .K { openCalendarItem(item) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun r(recyclerView: RecyclerView) {
        super.r(recyclerView)
        clickSubject.a()
    }

    fun setItems(items: List<Tournament>) {
        this.items = items
        notifyDataSetChanged()
    }

    private fun openCalendarItem(item: Tournament) {
        val intent = Intent(context, CalendarItemActivity::class.java)
        // The receiving screen must read the same "CALENDAR_ITEM" key.
        intent.putExtra("CALENDAR_ITEM", CalendarItem(item))
        // context should be an Activity; starting an activity from any other context without
        // FLAG_ACTIVITY_NEW_TASK throws.
        context.startActivity(intent)
    }

    fun getClickSubject(): td.b_2<Tournament> {
        return clickSubject
    }
}
