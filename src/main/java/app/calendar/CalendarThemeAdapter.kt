/*
 * Lists calendar themes behind a fixed default entry at position 0 and marks the entry whose id
 * matches currentThemeId. Adapter positions are shifted by one from the submitted list:
 * getItemCount adds one, and bindThemeItem reads getItem(position - 1). A tap on the default entry
 * emits true on defaultClicks, and a tap on a theme emits that theme on themeClicks. DiffUtil
 * treats themes as the same item by id and as unchanged when equals holds.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarBinding
import com.taltebex.android.R
import com.taltebex.realm.entity.LocalCalendarTheme
import io.reactivex.subjects.PublishSubject

/**
 * currentThemeId is fixed for the adapter's lifetime; 0 marks the default entry.
 */
class CalendarThemeAdapter(private val currentThemeId: Int) : ListAdapter<LocalCalendarTheme, CalendarThemeAdapter.ThemeViewHolder>(object : DiffUtil.ItemCallback<LocalCalendarTheme>() {
    override fun areItemsTheSame(oldItem: LocalCalendarTheme, newItem: LocalCalendarTheme) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LocalCalendarTheme, newItem: LocalCalendarTheme) = oldItem == newItem
}) {
    private val themeClickSubject = PublishSubject.create<LocalCalendarTheme>()
    private val defaultClickSubject = PublishSubject.create<Boolean>()

    val themeClicks: PublishSubject<LocalCalendarTheme> get() = themeClickSubject
    val defaultClicks: PublishSubject<Boolean> get() = defaultClickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = DataBindingUtil.inflate<AvatarBinding>(LayoutInflater.from(parent.context), R.layout.item_calendar_theme_grid, null, false)
        return ThemeViewHolder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only the theme subject is completed here; defaultClicks stays open.
        themeClickSubject.onComplete()
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        // Position 0 is the default theme; the list's themes follow it
        if (position == 0) {
            bindDefaultItem(holder)
        } else {
            bindThemeItem(holder, position)
        }
    }

    private fun bindDefaultItem(holder: ThemeViewHolder) {
        val binding = holder.binding

        binding.avatar.setImageResource(R.drawable.img_default_calendar_theme)
        // A theme whose id is also 0 would be marked together with the default entry.
        binding.icon.visibility = if (currentThemeId == 0) View.VISIBLE else View.GONE

        binding.avatar.setOnClickListener { defaultClickSubject.onNext(true) }
    }

    private fun bindThemeItem(holder: ThemeViewHolder, position: Int) {
        // Example: adapter position 3 reads list index 2.
        val theme = getItem(position-1)
        val binding = holder.binding

        binding.avatar.setImageURI(theme.thumbnail)
        binding.icon.visibility = if (currentThemeId == theme.id) View.VISIBLE else View.GONE

        binding.avatar.setOnClickListener { themeClickSubject.onNext(theme) }
    }

    // With an empty list the count is 1, so only the default entry shows.
    override fun getItemCount() = super.getItemCount() + 1

    class ThemeViewHolder(val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root)
}
