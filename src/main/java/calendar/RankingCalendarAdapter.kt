/*
 * Lists ranked calendars as cards. Each card is numbered by list position plus one, and ranks 1 to
 * 3 get their own badge tints. onBindViewHolder fills the card from the ranking's calendar item,
 * taking the image from the thumbnail or, for custom panels, from the panel image. Taps log an
 * analytics event, then open a deep link or the item activity. bindModel sets the lateinit model,
 * so it must run before any favorite click. It also listens to the model's item changes to redraw
 * matching ranks.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.addcollection.FavoriteViewModel
import app.databinding.ArticleCardBinding
import app.ui2.RoundOutlineProvider
import util.UrlOpener
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.CalendarType
import com.taltebex.entity.RankingCalendar
import com.taltebex.feature.calendar_item.CalendarItemActivity
import kotlin.jvm.internal.Ref
import io.reactivex.subjects.PublishSubject

class RankingCalendarAdapter(private val context: Context) : RecyclerView.Adapter<RankingCalendarAdapter.RankingViewHolder>() {
    class RankingViewHolder(val binding: ArticleCardBinding) : RecyclerView.ViewHolder(binding.root)

    private var rankings: List<RankingCalendar> = listOf()
    private val rankingSubject = PublishSubject.create<RankingCalendar>()
    /**
     * Set by bindModel; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var model: FavoriteViewModel

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        // Boxed in a Ref that the click handlers read when they fire.
        val ranking = Ref.ObjectRef<RankingCalendar>()
        ranking.element = rankings[position]
        // Ranks are 1-based: position 0 shows 1, and position 3 shows 4 with the rankOther tint.
        val rank = position + 1
        holder.binding.subtitle.text = rank.toString()
        when (rank) {
            1 -> holder.binding.badge.setColorFilter(context.resources.getColor(R.color.rank1))
            2 -> holder.binding.badge.setColorFilter(context.resources.getColor(R.color.rank2))
            3 -> holder.binding.badge.setColorFilter(context.resources.getColor(R.color.rank3))
            else -> holder.binding.badge.setColorFilter(context.resources.getColor(R.color.rankOther))
        }

        val item = ranking.element.item
        holder.binding.name.text = item.calendar_title
        // date shows title, or calendar_title when title is null or empty. With both empty,
        // neither branch sets the text.
        if(!item.title.isNullOrEmpty()) {
            holder.binding.date.text = item.title
        } else if (item.calendar_title.isNotEmpty()) {
            holder.binding.date.text = item.calendar_title
        }
        // The thumbnail step runs first. With a URL, the name shows only if display_default_name
        // is set. Without one, the default thumbnail is drawn and the name is shown.
        item.thumbnailUrlString()?.also{
            holder.binding.name.visibility = if (item.display_default_name) View.VISIBLE else View.GONE
            holder.binding.avatar.setImageURI(it)
        } ?: also{
            holder.binding.name.visibility = View.VISIBLE
            holder.binding.avatar.setImageResource(item.defaultThumbnailResource())
        }

        // Custom panels then replace the name with their title and redo the image from the panel
        // image URL, overwriting the thumbnail step above.
        if (item.calendarType() == CalendarType.CUSTOM_PANEL) {
            holder.binding.name.text = item.title

            item.panelImageUrlString()?.also{
                holder.binding.name.visibility = if (item.display_default_name) View.VISIBLE else View.GONE
                holder.binding.avatar.setImageURI(it)
            } ?: also{
                holder.binding.name.visibility = View.VISIBLE
                holder.binding.avatar.setImageResource(item.defaultThumbnailResource())
            }
        }
        holder.binding.icon.visibility = if (item.official_certificate)View.VISIBLE else View.GONE
        // The favorite click is wired to image, which the next line hides. A view that is gone
        // receives no taps.
        holder.binding.image.clicks().subscribe{onFavoriteClick(ranking)}
        holder.binding.image.visibility = View.GONE
        holder.binding.container.outlineProvider =  RoundOutlineProvider(6f)
        // Each bind adds a click subscription on the root that opens this card's ranking.
        holder.binding.root.clicks().subscribe{
            openRankingItem(ranking)
        }
    }

    private fun onFavoriteClick(ranking: Ref.ObjectRef<RankingCalendar>) {
        model.toggleCalendarFavorite(ranking.element.item)
    }

    private fun openRankingItem(ranking: Ref.ObjectRef<RankingCalendar>) {
        // Logs the tap with a fixed panel_name parameter before navigating.
        val tracker = AnalyticsTracker()
        val params = mapOf("panel_name" to "RANKING_CALENDAR カレンダーランキング")
        tracker.track(AnalyticsEvent.action_home_tap_panel, params)
        val item = ranking.element.item
        // A custom panel opens its deep link if it has one; any other type starts
        // CalendarItemActivity with the item under CALENDAR_ITEM.
        if (item.calendarType() == CalendarType.CUSTOM_PANEL) {
            item.deep_link?.also {
                UrlOpener.open(TaltebexApplication.context, it)
            }
        } else {
            val intent = Intent(context, CalendarItemActivity::class.java)
            intent.putExtra("CALENDAR_ITEM", item)
            context.startActivity(intent)
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        // Inflated with a null parent, so the card root's layout attributes are not resolved
        // against the RecyclerView.
        val binding: ArticleCardBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_ranking_calendar_item, null, false)
        return RankingViewHolder(binding)
    }

    fun setItems(items: List<RankingCalendar>) {
        this.rankings = items
        notifyDataSetChanged()
    }

    fun bindModel(model: FavoriteViewModel){
        this.model = model
        // Each emitted item redraws every rank whose calendar item shares its key; the ranking
        // data itself is not modified.
        model.calendarItemChanges.subscribe { item: CalendarItem -> refreshRanking(this, item) }
    }

    private fun refreshRanking(adapter: RankingCalendarAdapter, item: CalendarItem) {
        for (_item in adapter.rankings) {
            if (_item.item.key() == item.key()) {
                adapter.notifyItemChanged(adapter.rankings.indexOf(_item))
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        rankingSubject.onComplete()
    }

    override fun getItemCount(): Int {
        return rankings.size
    }

}
