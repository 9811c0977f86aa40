/*
 * Builds a fixed search menu of eleven rows whose content depends only on adapter position, with
 * no backing data list. Positions 0 and 3 are section headers with larger centered text and hidden
 * icons. The other rows set a label and icon and subscribe to root clicks that open a search or
 * collection screen, some logging an analytics event first. getItemViewType keeps the two kinds of
 * row apart, and getItemCount must stay in step with the cases handled in onBindViewHolder.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.databinding.MenuItemBinding
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.entity.MediaSearchTitle
import com.taltebex.entity.MediaSearchType
import com.taltebex.feature.collection.AddCollectionTabActivity
import com.taltebex.feature.search.LocationGameListActivity
import com.taltebex.feature.search.SearchByDateActivity
import com.taltebex.feature.search.SearchByMediaActivity
import com.taltebex.feature.search.SearchBySportsActivity
import com.taltebex.feature.search.TodayGameListActivity
import com.taltebex.feature.search.WeekendGameListActivity
import com.taltebex.net.service.RequestFromType
import util.UrlOpener

class SearchFeatureAdapter(private val context: Context) : RecyclerView.Adapter<SearchFeatureAdapter.SearchFeatureViewHolder>() {
    override fun onBindViewHolder(holder: SearchFeatureViewHolder, position: Int) {
        // Applied to every row, headers included, before the position-specific setup.
        holder.binding.parentContainer.setBackgroundResource(R.color.transparent)

        // Positions with no case here get only the transparent background.
        when (position) {
            0 -> {
                holder.binding.name.setText(R.string.search_register_calendar_title)
                holder.binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                holder.binding.name.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                // Alpha 0 hides the icon and arrow but keeps their space in the layout; entry rows
                // never set alpha back to 1, which relies on headers having their own view type.
                holder.binding.icon.alpha = 0f
                holder.binding.next.alpha = 0f
            }
            1 -> {
                holder.binding.name.setText(R.string.add_collection_title_team_and_player)
                holder.binding.icon.setImageResource(R.drawable.icon_search_team)
                // Tracks the tap with a new AnalyticsTracker, then opens AddCollectionTabActivity
                // through UrlOpener with no tab extra, unlike row 2.
                holder.binding.root.clicks().subscribe {
                    AnalyticsTracker().track(AnalyticsEvent.action_search_tap_tp)
                    UrlOpener.open(context, AddCollectionTabActivity::class.java)
                }
            }

            2 -> {
                holder.binding.name.setText(R.string.add_collection_title_league_and_tournament)
                holder.binding.icon.setImageResource(R.drawable.icon_search_league)
                holder.binding.root.clicks().subscribe {
                    AnalyticsTracker().track(AnalyticsEvent.action_search_tap_tl)
                    val intent = Intent(context, AddCollectionTabActivity::class.java).apply {
                        // Opens the same screen as row 1, but passes the SELECT_LEAGUE raw value
                        // under tabTypeKey so it starts in league selection.
                        putExtra(AddCollectionTabActivity.tabTypeKey, com.taltebex.net.service.RequestFromType.SELECT_LEAGUE.rawValue)
                    }
                    context.startActivity(intent)
                }
            }

            // Second header, placed above the match search rows 4 to 10 and set up the same way as
            // row 0.
            3-> {
                holder.binding.name.setText(R.string.search_match_title)
                holder.binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                holder.binding.name.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                holder.binding.icon.alpha = 0f
                holder.binding.next.alpha = 0f
            }
            4 -> {
                holder.binding.name.setText(R.string.search_by_sports)
                holder.binding.icon.setImageResource(R.drawable.icon_search_sports)
                // Rows 4 to 6 open their screen without any analytics event.
                holder.binding.root.clicks().subscribe {
                    UrlOpener.open(context, SearchBySportsActivity::class.java)
                }
            }
            5 -> {
                holder.binding.name.setText(R.string.search_by_date)
                holder.binding.icon.setImageResource(R.drawable.icon_search_date)
                holder.binding.root.clicks().subscribe {
                    UrlOpener.open(context, SearchByDateActivity::class.java)
                }
            }
            6 -> {
                holder.binding.name.setText(R.string.search_by_place)
                holder.binding.icon.setImageResource(R.drawable.icon_search_place)
                holder.binding.root.clicks().subscribe {
                    UrlOpener.open(context, LocationGameListActivity::class.java)
                }
            }
            7 -> {
                holder.binding.name.setText(R.string.search_by_today_games)
                holder.binding.icon.setImageResource(R.drawable.icon_search_today)
                holder.binding.root.clicks().subscribe {
                    AnalyticsTracker().track(AnalyticsEvent.action_search_tap_today)
                    UrlOpener.open(context, TodayGameListActivity::class.java)
                }
            }
            8 -> {
                holder.binding.name.setText(R.string.search_by_weekend_games)
                holder.binding.icon.setImageResource(R.drawable.icon_search_weekend)
                holder.binding.root.clicks().subscribe {
                    AnalyticsTracker().track(AnalyticsEvent.action_search_tap_weekend)
                    UrlOpener.open(context, WeekendGameListActivity::class.java)
                }
            }
            9 -> {
                // The label fills the search_by_media format with the JCOM title; the same
                // formatted text is also passed as the "title" extra when the row is tapped.
                holder.binding.name.text = context.getString(R.string.search_by_media, MediaSearchTitle.JCOM.rawValue)
                holder.binding.icon.setImageResource(R.drawable.icon_search_date)
                holder.binding.root.clicks().subscribe {
                    // media_name is a fixed lowercase value for this row, separate from the
                    // title's rawValue.
                    AnalyticsTracker().track(AnalyticsEvent.action_search_tap_media, mapOf("media_name" to "jcom"))
                    val intent = Intent(context, SearchByMediaActivity::class.java).apply {
                        putExtra("title", context.getString(R.string.search_by_media, MediaSearchTitle.JCOM.rawValue))
                        // The media type is passed as its rawValue string rather than the enum
                        // itself, alongside the title.
                        putExtra("search_type", MediaSearchType.JCOM.rawValue)
                    }
                    context.startActivity(intent)
                }
            }

            10 -> {
                // Same flow as row 9, but with the SKYPERFECTV title and type and media_name
                // "skyperfect_tv".
                holder.binding.name.text = context.getString(R.string.search_by_media, MediaSearchTitle.SKYPERFECTV.rawValue)
                holder.binding.icon.setImageResource(R.drawable.icon_search_date)
                holder.binding.root.clicks().subscribe {
                    AnalyticsTracker().track(AnalyticsEvent.action_search_tap_media, mapOf("media_name" to "skyperfect_tv"))
                    val intent = Intent(context, SearchByMediaActivity::class.java).apply {
                        putExtra("title", context.getString(R.string.search_by_media, MediaSearchTitle.SKYPERFECTV.rawValue))
                        putExtra("search_type", MediaSearchType.SKYPERFECTV.rawValue)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * viewType is ignored: headers and entries inflate the same layout and differ only in what
     * onBindViewHolder sets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFeatureViewHolder {
        val binding: MenuItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_search_feature_list, null, false)
        return SearchFeatureViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Fixed at 11 to match positions 0 to 10 in onBindViewHolder; a larger count would add
        // rows with only the transparent background.
        return 11
    }

    /**
     * Returns 1 for the header positions 0 and 3, and 0 for every other row.
     */
    override fun getItemViewType(position: Int): Int {
        // Headers and entries use separate view types so their holders are never recycled into each other.
        return if (position == 0 || position == 3) 1 else 0
    }

    /**
     * Holds the binding so onBindViewHolder can reach the row's views directly.
     */
    class SearchFeatureViewHolder(var binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root)
}
