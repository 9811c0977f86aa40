package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.League
import com.taltebex.feature.calendar_item.CalendarItemActivity
import app.databinding.ProfileLayoutBinding

class LeagueSearchAdapter(private val context: Context) :
    RecyclerView.Adapter<LeagueSearchAdapter.BindingHolder>() {
    private var items: List<League> = emptyList()
    val clickSubject = td.b_2.Y<League>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BindingHolder {
        val b =
            DataBindingUtil.inflate<ProfileLayoutBinding>(
                LayoutInflater.from(context),
                R.layout.item_search_list,
                null, false
            )
        return BindingHolder(b)
    }

    override fun onBindViewHolder(bindingHolder: BindingHolder, i: Int) {
        val item = items[i]
        bindingHolder.binding.name.text = item.name
        bindingHolder.binding.icon.setImageURI(item.imageUrlString())
        // Row clicks, mapped to Unit, open the calendar item screen
        sb.a_2.a(bindingHolder.binding.root).A(qb.c_2.a).K { onItemClick(item) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<League>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun r(recyclerView: RecyclerView) {
        super.r(recyclerView)
        clickSubject.a()
    }

    private fun onItemClick(item: League) {
        val intent = Intent(context, CalendarItemActivity::class.java)
        intent.putExtra("CALENDAR_ITEM", CalendarItem(item))
        context.startActivity(intent)
    }

    class BindingHolder(val binding: ProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
