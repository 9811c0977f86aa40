/*
 * Shows calendar items in a RecyclerView using two row layouts: feed-type items get the feed
 * layout, and the rest get the calendar layout. getItemViewType returns the layout id itself.
 * onCreateViewHolder inflates that layout and picks the holder by whether the binding is a
 * CaptionedIconBinding, and each holder fills its views in bind. A tap opens either a custom
 * panel's deep link or the item activity, and the favorite button toggles state through the shared
 * FavoriteViewModel. While the adapter is attached, it listens to the model's item changes and
 * copies the favorited flag into matching rows before redrawing them.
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
import app.databinding.CaptionedIconBinding
import app.databinding.ItemUserBaseBinding
import util.UrlOpener
import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.CalendarType
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.feature.calendar_item.CalendarItemActivity
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime

open class CalendarItemAdapter(private val context: Context, private val favoriteModel: FavoriteViewModel, private val favoriteButtonHidden:Boolean = false) : RecyclerView.Adapter<CalendarItemAdapter.CalendarItemViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView and disposed in onDetachedFromRecyclerView; a later attach
     * replaces it with a new subscription.
     */
    private var favoriteSubscription: Disposable? = null
    /**
     * Replaced wholesale by setItems; onBindViewHolder, getItemViewType and updateFavorite all
     * read it by position or key.
     */
    private var items = listOf<CalendarItem>()

    /**
     * Binds a feed-style row: image, title, creator, publish date and a marker shown only for
     * recent posts.
     */
    private inner class FeedItemViewHolder(private val binding: CaptionedIconBinding) : CalendarItemViewHolder(binding.root) {
        override fun bind(item: CalendarItem) {
            when (item.calendarType()) {
                // Custom panels use the panel image URL and other types use the thumbnail URL.
                // Because also returns its non-null receiver, the elvis branch runs only when the
                // URL is null and draws the default thumbnail.
                CalendarType.CUSTOM_PANEL -> item.panelImageUrlString()

                else -> item.thumbnailUrlString()
            }?.also {
                binding.iconView.setImageURI(it)
            } ?: binding.iconView.setImageResource(item.defaultThumbnailResource())

            binding.apply {
                fourthText.text = item.title
                firstText.text = item.feedCreator ?: ""
                thirdText.text = item.feedPublishedAt?.toString("yyyy/MM/dd")
                // The marker shows only when the publish date is later than 24 hours before now. A
                // null date compares as null rather than true, so the marker is hidden. Example:
                // published 3 hours ago gives visible; published 2 days ago gives gone.
                secondText.visibility = if (item.feedPublishedAt?.isAfter(DateTime.now().minusDays(1)) == true) View.VISIBLE else View.GONE
                root.setOnClickListener { view: View -> openFeedItem(item, this@CalendarItemAdapter, view) }
            }
        }
    }

    private inner class PanelItemViewHolder(private val binding: ItemUserBaseBinding) : CalendarItemViewHolder(binding.root) {
        /**
         * Done once per holder, since favoriteButtonHidden is fixed for the adapter's whole life.
         */
        init {
            binding.favoriteButton.visibility = if (favoriteButtonHidden) View.GONE else View.VISIBLE
        }

        override fun bind(item: CalendarItem) {
            binding.apply {
                // Custom panels show their own title as the name; every other type shows the
                // calendar title.
                name.text = when (item.calendarType()) {
                    CalendarType.CUSTOM_PANEL -> item.title
                    else -> item.calendar_title
                }
                // Falls back from title to calendar_title to an empty string, so a non-panel item
                // with no title shows its calendar title in both views.
                subtitleText.text = when {
                    !item.title.isNullOrEmpty() -> item.title
                    item.calendar_title.isNotEmpty() -> item.calendar_title
                    else -> ""
                }

                when (item.calendarType()) {
                    CalendarType.CUSTOM_PANEL -> item.panelImageUrlString()
                    else -> item.thumbnailUrlString()
                }?.also {
                    name.visibility = if (item.display_default_name) View.VISIBLE else View.GONE
                    avatarImage.setImageURI(it)
                }?: also {
                    name.visibility = View.VISIBLE
                    avatarImage.setImageResource(item.defaultThumbnailResource())
                }
                favoriteButton.setOnClickListener { view: View -> onFavoriteClick(this@CalendarItemAdapter, item, view) }

                // The tint reflects the model's favorite state at bind time, yellow when favorited
                // and white60 otherwise. updateFavorite triggers the rebind that refreshes it.
                favoriteButton.setColorFilter(favoriteButton.context.resources.getColor(if (favoriteModel.isCalendarFavorited(item))R.color.yellow else R.color.white60))
                officialIcon.visibility = if (item.official_certificate)View.VISIBLE else View.GONE
                root.setOnClickListener { v -> openPanelItem(item, this@CalendarItemAdapter, v) }
            }
        }
    }

    /**
     * A custom panel with a deep link opens it through UrlOpener, and a custom panel without one
     * does nothing. Any other type starts CalendarItemActivity with the item under the
     * CALENDAR_ITEM extra.
     */
    private fun openFeedItem(item: CalendarItem,  adapter: CalendarItemAdapter,view: View) {
        if (item.calendarType() == CalendarType.CUSTOM_PANEL) {
            item.deep_link?.also {
                UrlOpener.open(TaltebexApplication.context, it)
            }
        } else {
            val intent = Intent(adapter.context, CalendarItemActivity::class.java)
            intent.putExtra("CALENDAR_ITEM", item)
            adapter.context.startActivity(intent)
        }
    }

    /**
     * Routes taps exactly as openFeedItem does.
     */
    private fun openPanelItem(item: CalendarItem, adapter: CalendarItemAdapter,view: View) {
        if (item.calendarType() == CalendarType.CUSTOM_PANEL) {
            item.deep_link?.also {
                UrlOpener.open(TaltebexApplication.context, it)
            }
        } else {
            val intent = Intent(adapter.context, CalendarItemActivity::class.java)
            intent.putExtra("CALENDAR_ITEM", item)
            adapter.context.startActivity(intent)
        }
    }

    private fun onFavoriteClick(adapter: CalendarItemAdapter, item: CalendarItem, view: View) {
        // Only the model changes here. The row is redrawn when calendarItemChanges emits, through
        // the subscription made in onAttachedToRecyclerView.
        adapter.favoriteModel.toggleCalendarFavorite(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarItemViewHolder {
        // viewType is the layout resource id from getItemViewType, so it goes straight to inflate.
        // attachToParent is false because RecyclerView adds the view itself.
        val binding:ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false)
        // Any other binding is cast to ItemUserBaseBinding; a binding of neither class throws
        // ClassCastException.
        return if (binding is CaptionedIconBinding) FeedItemViewHolder(binding) else PanelItemViewHolder(binding as ItemUserBaseBinding)
    }

    fun setItems(items: List<CalendarItem>) {
        this.items = items
        // Seeds the model with one favorite setting per incoming item already flagged favorited,
        // so star tints match the new list. Then every row is rebound.
        favoriteModel.setFavoriteSettings(items.filter{it.favorited}.map{UserFavoriteSetting(it)})
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        favoriteSubscription = favoriteModel.calendarItemChanges.subscribe { item -> updateFavorite(this, item) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        favoriteSubscription?.dispose()
    }

    override fun onBindViewHolder(holder: CalendarItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    private fun updateFavorite(adapter: CalendarItemAdapter, item: CalendarItem) {
        // Every entry whose key matches receives the emitted favorited flag and has its position
        // redrawn. With no match, the list and rows stay untouched.
        for (_item in adapter.items) {
            if (_item.key() == item.key()) {
                _item.favorited = item.favorited
                adapter.notifyItemChanged(adapter.items.indexOf(_item))
            }
        }

    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns a layout resource id as the view type, which onCreateViewHolder inflates
        // directly.
        return if (items[position].isFeedType) R.layout.item_feed_item else R.layout.item_calendar_item
    }

     /**
      * Base for both row holders. Holders are recycled across items, so bind has to set every view
      * it uses.
      */
     abstract class CalendarItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: CalendarItem)
    }

}
