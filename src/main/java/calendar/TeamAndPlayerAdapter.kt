/*
 * Lists teams or players with a name, an image, a sport icon and a subtitle, and opens the
 * calendar item screen for the tapped row. setItems replaces the list and rebinds every row. Each
 * bind first resets the sport icon and subtitle, then fills them only when the item has a sport.
 * Row clicks go to openCalendarItem, and the public clicks subject is completed on detach.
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
import com.taltebex.entity.TeamAndPlayer
import com.taltebex.feature.calendar_item.CalendarItemActivity
import app.rx.mapping.NoopConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject
import util.ImageBinder

class TeamAndPlayerAdapter(private val context: Context) : RecyclerView.Adapter<TeamAndPlayerAdapter.TeamAndPlayerViewHolder>() {
    class TeamAndPlayerViewHolder(val binding: ProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<TeamAndPlayer> = listOf()
    val clicks: PublishSubject<TeamAndPlayer> = PublishSubject.create()

    override fun onBindViewHolder(holder: TeamAndPlayerViewHolder, position: Int) {
        val item = items[position]
        holder.binding.name.text = item.name
        /**
         * Unlike GamePlayerAdapter, the image URL is handed to ImageBinder without a null check or
         * visibility change.
         */
        ImageBinder.bind(holder.binding.icon, item.imageUrlString())
        holder.binding.sportIcon.setColorFilter(context.resources.getColor(R.color.darkGray))
        /**
         * The icon and subtitle are cleared first, so a recycled row whose new item has no sport
         * does not keep the previous row's sport icon or text.
         */
        holder.binding.sportIcon.setImageDrawable(null)
        holder.binding.subTitle.text = ""
        item.sport?.let {
            holder.binding.sportIcon.setImageResource(it.iconResource(context))
            // The subtitle is the sport name, then the first league and first tournament when
            // present, joined by " | ". For example, sport "A" with league "B" gives "A | B".
            // Without a sport the subtitle is left empty.
            var subTitle = it.name

            // This it is the league, shadowing the sport's it. Only the first league is used, and
            // an empty list adds nothing.
            item.leagues.firstOrNull()?.let {
                subTitle += " | " + it.name
            }

            // Only the first tournament is added, after any league. For example, sport "A" with
            // tournament "C" and no league gives "A | C".
            item.tournaments.firstOrNull()?.let {
                subTitle += " | " + it.name
            }
            holder.binding.subTitle.text = subTitle
        }
        // row clicks as Unit events
        RxView.clicks(holder.binding.root).map(NoopConsumer).subscribe { openCalendarItem(this, item, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamAndPlayerViewHolder {
        return TeamAndPlayerViewHolder(
                DataBindingUtil.inflate<ProfileLayoutBinding>(LayoutInflater.from(context), R.layout.item_search_list, null, false)
        )
    }

    fun setItems(items: List<TeamAndPlayer>) {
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
     * The item is wrapped in a CalendarItem under the "CALENDAR_ITEM" extra, matching the key used
     * elsewhere for CalendarItemActivity. The Unit parameter only matches the click stream and is
     * not read.
     */
    private fun openCalendarItem(adapter: TeamAndPlayerAdapter, item: TeamAndPlayer, unit: Unit) {
        val intent = Intent(adapter.context, CalendarItemActivity::class.java)
        val calendarItem = CalendarItem(item)
        intent.putExtra("CALENDAR_ITEM", calendarItem)
        adapter.context.startActivity(intent)
    }
}
