/*
 * Renders a fixed run of 6000 consecutive days, one cell per day, starting from the moment the
 * adapter was created. Each cell shows the weekday, the day number, a game marker and weekend
 * colouring. Callers push in the selected day and the per-day game counts through setSelectedDate
 * and setGameDayCounts, and each call rebinds every cell. Days are matched by DateFormatter.toKey
 * strings, so the count map's keys must use that same form. A tapped cell emits its DateTime on
 * clickSubject, which is completed when the adapter is detached from its RecyclerView.
 */
package app.calendar

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CalendarDayBinding
import util.DateFormatter
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime

class CalendarDayAdapter(private val context: Context) : RecyclerView.Adapter<CalendarDayAdapter.DayViewHolder>() {
    /**
     * Fixed at construction, so position 0 is the creation day and no earlier day can be reached;
     * plusDays keeps this time of day on every derived date.
     */
    private val baseDate = DateTime()
    /**
     * Starts as now, so the creation day is highlighted until setSelectedDate is called.
     */
    private var selectedDate = DateTime()
    private var gameDayCounts: Map<String, Int> = LinkedHashMap()
    val clickSubject = PublishSubject.create<DateTime>()

    /**
     * 6000 days is about 16.4 years ahead of baseDate.
     */
    override fun getItemCount() = 6000

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_calendar, null, false) as CalendarDayBinding
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Each position is one day counted from the date the adapter was created
        val date = baseDate.plusDays(position)
        holder.binding.weekDay.text = DateFormatter.formatWeekday(date).uppercase()
        holder.binding.date.text = DateFormatter.format(date, "d")
        // The marker shows only when the count map has a positive entry for this day's key.
        holder.binding.hasGames.visibility = if (hasGames(DateFormatter.toKey(date))) { View.VISIBLE } else { View.GONE }

        // Day of week: 6 is Saturday, 7 is Sunday
        when(date.dayOfWeek().get()) {
            6 -> {
                holder.binding.date.setTextColor(context.resources.getColor(R.color.blue))
                holder.binding.weekDay.setTextColor(context.resources.getColor(R.color.blue))
            }
            7 -> {
                holder.binding.date.setTextColor(context.resources.getColor(R.color.red))
                holder.binding.weekDay.setTextColor(context.resources.getColor(R.color.red))
            }
            else -> {
                holder.binding.date.setTextColor(context.resources.getColor(R.color.white))
                holder.binding.weekDay.setTextColor(context.resources.getColor(R.color.white))
            }
        }

        // Comparing keys ignores the time of day. This runs after the weekday colouring, so a
        // selected day's number turns black while its weekday label keeps the blue, red or white
        // set above.
        if (DateFormatter.toKey(date) == DateFormatter.toKey(selectedDate)) {
            holder.binding.dayContainer.setBackgroundResource(R.drawable.rectangle_corner20_calendar_day_select)
            holder.binding.date.setTextColor(context.resources.getColor(R.color.black))
        } else {
            holder.binding.dayContainer.setBackgroundResource(R.drawable.transparent)
        }

        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        // getSize fills size with the display's pixel dimensions; a 1080 px width gives each cell
        // 1080 / 7 = 154 px, and integer division drops the 2 px remainder.
        display.getSize(size)
        // Seven days fill the screen width
        holder.binding.container.layoutParams.width = size.x / 7

        // Every tap on this cell is mapped to the date captured here and forwarded into
        // clickSubject.
        holder.binding.root.clicks().map { date }.subscribe(clickSubject)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Once completed, the subject emits nothing more, so clickSubject is finished for this
        // adapter.
        clickSubject.onComplete()
    }

    fun setSelectedDate(date: DateTime) {
        selectedDate = date
        notifyDataSetChanged()
    }

    fun setGameDayCounts(hasGameDays: Map<String, Int>) {
        gameDayCounts = hasGameDays
        notifyDataSetChanged()
    }

    /**
     * A missing key, zero or a negative count all give false.
     */
    fun hasGames(date: String): Boolean {
        val gameDayCount = gameDayCounts[date] ?: return false
        return gameDayCount > 0
    }

    class DayViewHolder(val binding: CalendarDayBinding) : RecyclerView.ViewHolder(binding.root)
}
