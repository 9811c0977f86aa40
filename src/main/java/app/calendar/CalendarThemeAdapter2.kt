/*
 * Shows a list whose first row is a fixed default-theme image and whose other rows each show one
 * theme's image, and turns taps into events on two subjects. setThemes stores the list and redraws
 * every row. onBindViewHolder sends position 0 to the header and every other position to theme
 * index position minus one. A header tap emits true on clearClicks and a theme tap emits that
 * theme on themeClicks, so callers subscribe to those subjects to react.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageViewBinding
import app.rx.mapping.NoopConsumer
import com.taltebex.android.R
import com.taltebex.realm.entity.LocalCalendarTheme
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class CalendarThemeAdapter2(private val context: Context) : RecyclerView.Adapter<CalendarThemeAdapter2.ThemeViewHolder>() {

    /**
     * Emits true on every header tap; nothing in this class completes it.
     */
    val clearClicks = PublishSubject.create<Boolean>()
    /**
     * Emits the tapped theme until the adapter is detached from its RecyclerView, when the subject
     * completes and subscribers receive no further items.
     */
    val themeClicks = PublishSubject.create<LocalCalendarTheme>()

    private var selectedPosition: Int = 0
    private var themes: List<LocalCalendarTheme> = emptyList()

    /**
     * The header occupies position 0, so theme rows are shifted by one: adapter position 3 binds
     * themes[2].
     */
    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        if (position == 0) {
            bindHeader(holder)
        } else {
            bindTheme(holder, position - 1)
        }
    }

    @SuppressLint("CheckResult")
    fun bindHeader(holder: ThemeViewHolder) {
        val theme = holder.binding
        theme.imageView.setImageResource(R.drawable.img_default_calendar_theme)
        // The click stream is mapped to Unit before it reaches onClearClicked, which ignores that
        // value and always emits true.
        RxView.clicks(theme.imageView).map(NoopConsumer).subscribe(::onClearClicked)
    }

    @SuppressLint("CheckResult")
    fun bindTheme(holder: ThemeViewHolder, position: Int) {
        // The position here is already the theme index, not the adapter position.
        val theme = themes[position]
        holder.binding.imageView.setImageURI(theme.image)
        // The theme is captured at bind time, so a tap reports whichever theme this holder showed
        // when it was last bound.
        RxView.clicks(holder.binding.imageView).map(NoopConsumer).subscribe { onThemeClicked(theme, it) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        themeClicks.onComplete()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = DataBindingUtil.inflate<ImageViewBinding>(
            LayoutInflater.from(context),
            R.layout.item_calendar_theme_list,
            null,
            false
        )
        return ThemeViewHolder(binding)
    }

    fun setThemes(selectedPosition: Int, items: List<LocalCalendarTheme>) {
        this.selectedPosition = selectedPosition
        this.themes = items
        // There is no per-row diff, so every visible row is rebound, including the header.
        notifyDataSetChanged()
    }

    private fun onClearClicked(unit: Unit) {
        clearClicks.onNext(true)
    }

    private fun onThemeClicked(theme: LocalCalendarTheme, unit: Unit) {
        themeClicks.onNext(theme)
    }

    class ThemeViewHolder(val binding: ImageViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * One extra row for the header, so 4 themes give a count of 5, and an empty list still
         * shows the header.
         */
        return themes.size + 1
    }
}
