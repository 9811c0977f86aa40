/*
 * Shows calendar items as rows with a title, a subtitle, a thumbnail or default image, an official
 * badge and a favorite button whose tint follows FavoriteViewModel. The model must be given
 * through bindModel before setItems or any bind, because both read the lateinit field. setItems
 * passes the model the items already marked favorited. A subscription to model.calendarItemChanges
 * redraws the rows whose key matches a changed item. That subscription is dropped when the adapter
 * leaves its RecyclerView and made again when the adapter is attached while a model is set.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.addcollection.FavoriteViewModel
import app.databinding.ItemUserBaseBinding
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.feature.calendar_item.CalendarItemActivity

class CalendarItemAdapter3(private val context: Context) : RecyclerView.Adapter<CalendarItemAdapter3.CalendarItemViewHolder>() {

  /**
   * Set only through bindModel; reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var model: FavoriteViewModel
  private var items: List<CalendarItem> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarItemViewHolder {
    // The cast requires item_calendar_item to generate ItemUserBaseBinding. Passing false leaves
    // attaching the row to RecyclerView.
    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_calendar_item, parent, false) as ItemUserBaseBinding
    return CalendarItemViewHolder(binding)
  }

  override fun onBindViewHolder(holder: CalendarItemViewHolder, position: Int) {
    val item = items[position]
    holder.binding.name.text = item.calendar_title
    holder.binding.subtitleText.text = item.title
    // Items without a thumbnail URL get their default image and always show the name.
    when (val thumbnailUrl = item.thumbnailUrlString()) {
        null -> {
          holder.binding.name.visibility = View.VISIBLE
          holder.binding.avatarImage.setImageResource(item.defaultThumbnailResource())
        }
        else -> {
          holder.binding.name.visibility = if (item.display_default_name) View.VISIBLE else View.GONE
          holder.binding.avatarImage.setImageURI(thumbnailUrl)
        }
    }

    com.jakewharton.rxbinding2.view.RxView.clicks(holder.binding.favoriteButton)
        .map(app.rx.mapping.NoopConsumer)
        .subscribe {
          // Tapping the star asks the model to flip the item bound at this time; the star is
          // retinted when the model reports the change.
          model.toggleCalendarFavorite(item)
        }

    when {
        model.isCalendarFavorited(item) -> holder.binding.favoriteButton.setColorFilter(context.resources.getColor(R.color.yellow))
        else -> holder.binding.favoriteButton.setColorFilter(context.resources.getColor(R.color.white60))
    }

    when {
        item.official_certificate -> holder.binding.officialIcon.visibility = View.VISIBLE
        else -> holder.binding.officialIcon.visibility = View.GONE
    }

    com.jakewharton.rxbinding2.view.RxView.clicks(holder.binding.root)
        .map(app.rx.mapping.NoopConsumer)
        .subscribe {
          val intent = Intent(context, CalendarItemActivity::class.java)
          intent.putExtra("CALENDAR_ITEM", item)
          context.startActivity(intent)
        }
  }

  /**
   * Only favorited items become settings: with three items where just the second is favorited, one
   * UserFavoriteSetting is passed to the model.
   */
  fun setItems(items: List<CalendarItem>) {
    this.items = items
    model.setFavoriteSettings(items.filter { it.favorited }.map { UserFavoriteSetting(it) })
    notifyDataSetChanged()
  }

  class CalendarItemViewHolder(val binding: ItemUserBaseBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

  private val clickSubject = io.reactivex.subjects.PublishSubject.create<CalendarItem>()

  /**
   * Null means there is no live subscription; onAttachedToRecyclerView checks this so it does not
   * subscribe twice.
   */
  private var modelChanges: io.reactivex.disposables.Disposable? = null

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    clickSubject.onComplete()
    if (::model.isInitialized && modelChanges == null) subscribeModelChanges()
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    modelChanges?.dispose()
    modelChanges = null
  }

  fun bindModel(model: FavoriteViewModel) {
    this.model = model
    subscribeModelChanges()
  }

  private fun subscribeModelChanges() {
    // Disposing first keeps a repeated bindModel from leaving two subscriptions that would each
    // refresh rows.
    modelChanges?.dispose()
    // Refresh the rows showing the calendar item whose favorite state changed.
    modelChanges = model.calendarItemChanges
        .subscribe { calendar ->
          items.forEach { item ->
            if (item.key() == calendar.key()) {
              // indexOf gives the position of the first element equal to this item, which rebinds
              // that row and retints its star.
              notifyItemChanged(items.indexOf(item))
            }
          }
        }
  }
}
