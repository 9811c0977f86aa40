/*
 * Shows calendar items as rows, each with either a favorite icon that toggles the item's favorite
 * state or a badge that makes the whole row emit the item, with an optional extra "all" row for
 * the parent at the top. `requestFromType` and `parentItem` pick the layout: `getItemCount` and
 * `onBindViewHolder` must agree on whether that extra row exists and on the index shift it causes.
 * Row taps that drill down reach subscribers through `clickSubject`, while icon taps go straight
 * to `model`. `setup` must run before the first bind because `model` is `lateinit`, and
 * `clickSubject` is completed when the adapter leaves its `RecyclerView`.
 */
package app.addcollection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileCardBinding
import util.bind
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.CalendarType
import com.taltebex.net.service.RequestFromType
import io.reactivex.subjects.PublishSubject

class CalendarAdapter(
        private val context: Context,
        private var requestFromType: RequestFromType,
        private var parentItem: CalendarItem?
) : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    /**
     * Set only by `setup`; reading it in a bind before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var model: FavoriteViewModel
    /**
     * Emits the item of a row whose root was tapped, and only rows bound with the badge shown are
     * wired to it.
     */
    val clickSubject = PublishSubject.create<CalendarItem>()

    /**
     * Every assignment redraws all rows through `notifyDataSetChanged`, with no diffing, so
     * replace the list as a whole.
     */
    var items: List<CalendarItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setup(model: FavoriteViewModel) {
        this.model = model
    }

    class ViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil
                .inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_add_collection, null, false) as ProfileCardBinding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Example: with a parent and 3 items the count is 4, but in `SELECT_TEAM_AND_PLAYER` mode
        // it stays 3 even with a parent.
        return if (requestFromType == RequestFromType.SELECT_TEAM_AND_PLAYER) {
            items.size
        } else if (parentItem != null) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (requestFromType == RequestFromType.SELECT_TEAM_AND_PLAYER) {
            bindItem(holder, items[position])
        } else if (parentItem == null) {
            bindItem(holder, items[position])
        } else {
            // Position 0 is the "all" row for the parent, and later positions shift by one, so
            // position 3 shows `items[2]`.
            if (position == 0)
                bindAllItem(holder, parentItem!!)
            else
                bindItem(holder, items[position - 1])
        }
    }

    /**
     * Builds the "all" row from the parent: the label is the string resource formatted with the
     * parent's title, avatar and badge are hidden, and the icon shows and toggles the parent's
     * favorite state.
     */
    fun bindAllItem(holder: ViewHolder, item: CalendarItem) {
        holder.binding.apply {
            avatar.isGone = true
            label.text = context.resources.getString(R.string.add_collection_all_title, item.title)
            icon.isGone = false
            if (model.isCalendarFavorited(item)) {
                icon.setImageResource(R.drawable.ic_favorite_on)
            } else {
                icon.setImageResource(R.drawable.ic_favorite_off)
            }
            badge.isGone = true
            // A recycled holder may still carry a root listener from a drill-down row, so it is
            // cleared here.
            root.setOnClickListener(null)
            icon.clicks()
                    .subscribe { model.toggleCalendarFavorite(item) }
        }
    }

    fun bindItem(holder: ViewHolder, item: CalendarItem) {

        // The avatar appears only at top level, with no parent, and only when the item has an
        // image URL.
        if (parentItem == null) {
            val url = item.imageUrlString()
            if (url == null) {
                holder.binding.avatar.isGone = true
            } else {
                holder.binding.avatar.isGone = false
                holder.binding.avatar.bind(url)
            }
        } else {
            holder.binding.avatar.isGone = true
        }
        // Both tints are applied on every bind, whichever views end up visible.
        holder.binding.avatar.setColorFilter(context.resources.getColor(R.color.black))
        holder.binding.badge.setColorFilter(context.resources.getColor(R.color.black))

        holder.binding.label.text = item.title
        if (model.isCalendarFavorited(item)) {
            holder.binding.icon.setImageResource(R.drawable.ic_favorite_on)
        } else {
            holder.binding.icon.setImageResource(R.drawable.ic_favorite_off)
        }

        // Tapping the icon toggles this row's item through the model, and the icon image itself is
        // set only here at bind time.
        holder.binding.icon.clicks()
                .subscribe { model.toggleCalendarFavorite(item) }

        // In select mode a sport parent, or no parent, turns the row into a drill-down row with a
        // badge, while a league parent keeps the favorite icon.
        if (requestFromType == RequestFromType.SELECT_TEAM_AND_PLAYER) {
            if (parentItem != null && parentItem!!.calendarType() == CalendarType.SPORT) {
                holder.binding.apply {
                    icon.isGone = true
                    badge.isGone = false
                    root.clicks().map { item }
                            .subscribe(clickSubject)
                }
            } else if (parentItem != null && parentItem!!.calendarType() == CalendarType.LEAGUE) {
                holder.binding.icon.isGone = false
                holder.binding.badge.isGone = true
            } else if (parentItem == null) {
                holder.binding.apply {
                    icon.isGone = true
                    badge.isGone = false
                    root.clicks().map { item }
                            .subscribe(clickSubject)
                }
            }
        } else {
            // Records whether a parent-specific rule applied; if none did, the drill-down layout
            // below is used.
            var handled = false
            val parent = parentItem
            if (parent != null) {
                when (parent.calendarType()) {
                    CalendarType.SPORT -> {
                        val league = item.league
                        if (league != null) {
                            // Example: a league with 3 tournaments gets a badge and a tappable
                            // row, while one with 0 gets only the favorite icon and a row tap does
                            // nothing.
                            if (league.tournament_count > 0) {
                                holder.binding.apply {
                                    icon.isGone = true
                                    badge.isGone = false
                                    root.clicks().map { item }
                                            .subscribe(clickSubject)
                                }
                            } else {
                                holder.binding.apply {
                                    icon.isGone = false
                                    badge.isGone = true
                                    root.setOnClickListener(null)
                                }
                            }
                            // Set only when the item has a league, so a sport parent's item
                            // without one falls through to the drill-down layout.
                            handled = true
                        }
                    }
                    // League parents, like every other parent type, show only the favorite icon,
                    // and the root listener is left untouched here.
                    CalendarType.LEAGUE -> {
                        holder.binding.apply {
                            icon.isGone = false
                            badge.isGone = true
                        }
                        handled = true
                    }
                    else -> {
                        holder.binding.apply {
                            icon.isGone = false
                            badge.isGone = true
                        }
                        handled = true
                    }
                }
            }
            // Without a parent, or for a sport parent whose item has no league, the row opens the item
            if (!handled) {
                holder.binding.apply {
                    icon.isGone = true
                    badge.isGone = false
                    root.clicks().map { item }
                            .subscribe(clickSubject)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After completion a `PublishSubject` drops any further `onNext`, so rows bound later no
        // longer deliver clicks.
        clickSubject.onComplete()
    }
}
