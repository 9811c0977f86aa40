/*
 * Lists GamePlace search results as rows showing a name and an image, and opens
 * CalendarItemActivity for a place when its row is tapped. setItems swaps in a new list and
 * redraws every row; onCreateViewHolder inflates item_search_list into a BindingHolder, and
 * onBindViewHolder fills it from the list entry at that position and subscribes to its clicks.
 * clickSubject is public and is completed when the adapter is detached from its RecyclerView.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.GamePlace
import com.taltebex.feature.calendar_item.CalendarItemActivity
import util.ImageBinder
import app.databinding.ProfileLayoutBinding

class GamePlaceSearchAdapter(private val context: Context) :
    RecyclerView.Adapter<GamePlaceSearchAdapter.BindingHolder>() {
    private var items: List<GamePlace> = emptyList()
    /**
     * After onComplete in onDetachedFromRecyclerView, this subject emits nothing further.
     */
    val clickSubject = io.reactivex.subjects.PublishSubject.create<GamePlace>()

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
        // Position is always below items.size because getItemCount returns that size.
        val item = items[i]
        bindingHolder.binding.name.text = item.name
        ImageBinder.bind(bindingHolder.binding.icon, item.imageUrlString())
        // Row clicks, mapped to Unit, open the calendar item screen
        com.jakewharton.rxbinding2.view.RxView.clicks(bindingHolder.binding.root).map(app.rx.mapping.NoopConsumer).subscribe { onItemClick(item) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The list is replaced as given and every row is rebound, with no diffing against the old
     * list.
     */
    fun setItems(items: List<GamePlace>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clickSubject.onComplete()
    }

    /**
     * The place is wrapped in a CalendarItem and passed under the CALENDAR_ITEM key.
     */
    private fun onItemClick(item: GamePlace) {
        val intent = Intent(context, CalendarItemActivity::class.java)
        intent.putExtra("CALENDAR_ITEM", CalendarItem(item))
        context.startActivity(intent)
    }

    /**
     * Exposes the binding so onBindViewHolder can reach the name and icon views.
     */
    class BindingHolder(val binding: ProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
