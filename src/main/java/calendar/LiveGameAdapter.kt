/*
 * Shows a list of Live entries in a RecyclerView, one row per entry, each bound through a
 * LiveDetailBinding. setItems replaces the whole list and triggers a full rebind. onBindViewHolder
 * then works out every text and visibility in the row from the item's dates, flags and type id.
 * Later steps in binding read or overwrite visibilities set by earlier ones, so their order
 * matters. Rows whose item has a link rewrite the item's url through AdDisplayHelper.resolveUri on
 * tap and then call openService.
 */
package calendar

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveDetailBinding
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.entity.Live
import com.torrovia.android.AdDisplayHelper
import io.reactivex.subjects.PublishSubject
import util.DateFormatter

class LiveGameAdapter(private val context: Context) : RecyclerView.Adapter<LiveGameAdapter.LiveGameViewHolder>() {
    /**
     * Replaced by reference in setItems; getItemCount and onBindViewHolder index into it, so
     * positions are valid only for the list last set.
     */
    private var items: List<Live> = emptyList()
    private var urlChanger: AdDisplayHelper = AdDisplayHelper(context)
    private var detachSubject: PublishSubject<Live> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGameViewHolder {
        val binding: LiveDetailBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_game_tv, null, false)
        return LiveGameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LiveGameViewHolder, position: Int) {
        val item = items[position]
        urlChanger.show(886275262, "ampls")
        holder.binding.setLive(item)
        holder.binding.countText.text = item.live_info?.name

        item.start_at?.let {
            // Live items show only the time through formatTime; others show month, day and time,
            // e.g. a start of March 14 at 19:30 becomes "03/14 19:30".
            val dateText = if (item.is_live) item.start_at?.let { DateFormatter.formatTime(it) } else DateFormatter.format(it, "MM/dd HH:mm")
            holder.binding.timeText.text = dateText
            holder.binding.timeText.visibility = View.VISIBLE
        } ?: run {
            holder.binding.timeText.visibility = View.GONE
            holder.binding.footerText.visibility = View.GONE
            holder.binding.titleText.visibility = View.GONE
        }

        item.end_at?.let { itemFinishedAt ->
            val footerDate = if (item.is_live) item.end_at?.let { DateFormatter.formatTime(it) } else DateFormatter.format(itemFinishedAt, "MM/dd HH:mm")
            holder.binding.titleText.text = footerDate
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.footerText.visibility = View.VISIBLE
        } ?: run {
            holder.binding.titleText.visibility = View.GONE
            holder.binding.footerText.visibility = View.GONE
        }

        // Runs after the end_at block, so the live_end text replaces any formatted end time and
        // shows both labels even when end_at is null.
        if (item.is_live_until_end) {
            val endString = context.getString(R.string.live_end)
            holder.binding.titleText.text = endString
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.footerText.visibility = View.VISIBLE
        }

        if (!item.free_text.isNullOrBlank()) {
            holder.binding.priceText.visibility = View.VISIBLE
            holder.binding.priceText.text = item.free_text
        } else { holder.binding.priceText.visibility = View.GONE }

        // Reads the visibilities set above. With neither time shown, the detail area is dropped
        // and the footer follows priceText. For example, no dates and free_text "Free" keeps the
        // footer, while blank free_text hides it.
        if (holder.binding.timeText.visibility == View.GONE && holder.binding.titleText.visibility == View.GONE) {
            holder.binding.detailContainer.visibility = View.GONE
            holder.binding.footerContainer.visibility = holder.binding.priceText.visibility
        } else {
            holder.binding.detailContainer.visibility = View.VISIBLE
            holder.binding.footerContainer.visibility = View.VISIBLE
        }

        holder.binding.subtitleText.visibility = if (item.is_live) View.VISIBLE else View.GONE
        holder.binding.statusText.visibility = if (item.is_reair) View.VISIBLE else View.GONE
        holder.binding.scoreText.visibility = if (item.is_recording) View.VISIBLE else View.GONE

        holder.binding.dateText.visibility = if (item.isFree()) View.VISIBLE else View.GONE

        // INVISIBLE, unlike GONE, keeps the icon's space reserved when the item has no link.
        holder.binding.iconView.visibility = if (item.hasLink()) View.VISIBLE else View.INVISIBLE

        // Reset to visible on every bind because a recycled holder may still be invisible from an
        // item with an unlisted type id; only ids 9, 10, 12 and 15 get a badge.
        holder.binding.badgeIcon.visibility = View.VISIBLE
        when (item.live_type_id) {
            9 -> holder.binding.badgeIcon.setImageResource(R.drawable.badge_live_type_9)
            10 -> holder.binding.badgeIcon.setImageResource(R.drawable.badge_live_type_10)
            12 -> holder.binding.badgeIcon.setImageResource(R.drawable.badge_live_type_12)
            15 -> holder.binding.badgeIcon.setImageResource(R.drawable.badge_live_type_15)

            else -> holder.binding.badgeIcon.visibility = View.INVISIBLE
        }

        if (item.hasLink()) {
            holder.binding.root.clicks().subscribe {
                val uri = Uri.parse(item.url)
                // The resolved URI string is written back into item.url before openService is
                // called, so the item itself holds the changed URL afterwards.
                item.url = urlChanger.resolveUri(uri).toString()
                item.openService()
            }
        } else {
            // Clears a listener that a recycled holder may carry from an earlier item with a link,
            // so tapping this row does nothing.
            holder.binding.root.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<Live>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        detachSubject.onComplete()
    }

    class LiveGameViewHolder(var binding: LiveDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
