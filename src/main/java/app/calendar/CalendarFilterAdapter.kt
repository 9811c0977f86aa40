/*
 * Lists favourite settings as checkable rows and tracks which ones the user has toggled. setItems
 * stores the list and snapshots each item's visible_games flag by id. Tapping a row flips
 * visible_games on the item object itself and mirrors it on the checkbox. getChangedItems then
 * compares the current flags with the snapshot, so a row toggled twice counts as unchanged.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableRowBinding
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.entity.UserFavoriteSetting
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class CalendarFilterAdapter(private val context: Context) : RecyclerView.Adapter<CalendarFilterAdapter.FilterViewHolder>() {
    val clickSubject = PublishSubject.create<UserFavoriteSetting>()
    /**
     * Rows write straight into these objects, so the caller's list sees each toggle.
     */
    var items = listOf<UserFavoriteSetting>()
        private set
    // Visibility of each setting as it was when the items were set, keyed by setting id
    var visibilityById = mutableMapOf<Int, Boolean>()
        private set

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = DataBindingUtil.inflate<CheckableRowBinding>(LayoutInflater.from(context), R.layout.item_calendar_filter_list, null, false)
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items[position]
        holder.binding.label.text = item.target_name
        holder.binding.checkBox.isChecked = item.visible_games

        holder.itemView.clicks().subscribe(Consumer {
            // The new flag is the inverse of the box as shown, so a checked box sets false and
            // unchecks.
            item.visible_games = !holder.binding.checkBox.isChecked
            holder.binding.checkBox.isChecked = item.visible_games
        })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clickSubject.onComplete()
    }

    fun setItems(items: List<UserFavoriteSetting>) {
        this.items = items

        // A fresh map replaces the previous snapshot; with duplicate ids, the last item's flag
        // wins.
        visibilityById = LinkedHashMap()
        items.forEach { visibilityById[it.id] = it.visible_games }

        notifyDataSetChanged()
    }

    /**
     * Example: items A(true) and B(false), the user taps A once; A is now false against a snapshot
     * of true, so only A is returned.
     */
    fun getChangedItems(): List<UserFavoriteSetting> {
        val changed = mutableListOf<UserFavoriteSetting>()

        items.forEach {
            if (it.visible_games != visibilityById[it.id]) {
                changed.add(it)
            }
        }

        return changed
    }

    class FilterViewHolder(val binding: CheckableRowBinding) : RecyclerView.ViewHolder(binding.root)
}
