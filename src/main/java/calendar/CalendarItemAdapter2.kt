/*
 * Shows calendar items through the base CalendarItemAdapter with its favorite button hidden, and
 * when given more than ten items it caps the list at ten rows plus an eleventh "view more" row
 * that opens FeatureCalendarActivity for featureCalendarId. getItemCount sets the row count,
 * getItemViewType marks position 10 with the view-more layout id, onCreateViewHolder builds a
 * ViewMoreHolder for that type, and onBindViewHolder skips binding it; every other row goes to the
 * base class.
 */
package calendar

import app.addcollection.FavoriteViewModel
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.feature.feature_calendar.FeatureCalendarActivity
import app.databinding.CalendarViewMoreBinding

class CalendarItemAdapter2(
    context: Context,
    private val featureCalendarId: Int,
    model: FavoriteViewModel,
    items: List<CalendarItem>
) : CalendarItemAdapter(context, model, favoriteButtonHidden = true) {

    /**
     * Kept as a property so ViewMoreHolder and onCreateViewHolder can reach the constructor's
     * context.
     */
    private val context2 = context
    /**
     * Kept only so getItemCount can compare the full list size against the ten-row cap.
     */
    private val items2 = items

    init {
        setItems(items)
    }

    // Trailing row that opens the full feature calendar
    private inner class ViewMoreHolder(binding: CalendarViewMoreBinding) : CalendarItemViewHolder(binding.getRoot()) {

        init {
            binding.root.setOnClickListener {
                onViewMoreClick()
            }
        }

        /**
         * Left empty because the row shows fixed content and onBindViewHolder never calls it.
         */
        override fun bind(item: CalendarItem) {
        }

        private fun onViewMoreClick() {
            val intent = FeatureCalendarActivity.createIntent(context2, featureCalendarId)
            context2.startActivity(intent)
        }
    }

    /**
     * The layout resource id doubles as the view type, which is the value onCreateViewHolder
     * matches to pick ViewMoreHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            10 -> R.layout.item_calendar_item_view_more
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(viewHolder: CalendarItemViewHolder, position: Int) {
        if (viewHolder !is ViewMoreHolder) {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CalendarItemViewHolder {
        val viewHolder: CalendarItemViewHolder
        viewHolder = when (viewType) {
            R.layout.item_calendar_item_view_more -> {
                val binding = CalendarViewMoreBinding.inflate(LayoutInflater.from(context2), viewGroup, false)
                ViewMoreHolder(binding)
            }
            else -> super.onCreateViewHolder(viewGroup, viewType)
        }
        return viewHolder
    }

    /**
     * With 25 items this returns 11: positions 0 to 9 are items and position 10 is the view-more
     * row; with ten or fewer, the base count is used.
     */
    override fun getItemCount(): Int {
        if (items2.size > 10) {
            return 11
        }
        return super.getItemCount()
    }

    companion object {
    }
}
