/*
 * Shows a list of UserFavoriteSetting rows. Each row has an icon, the target name, a settings
 * count and a notification button whose tint reflects that count. The caller supplies the data
 * through setItems and receives button taps through onItemClick, which is given the tapped row's
 * setting.
 */
package app.addcollection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCollectionSettingBinding
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.UserFavoriteSetting
import util.ImageBinder

class FavoriteSettingAdapter(
    private val context: Context,
    private val onItemClick: (favoriteSetting: UserFavoriteSetting) -> Unit
) : RecyclerView.Adapter<FavoriteSettingAdapter.FavoriteSettingViewHolder>() {

    class FavoriteSettingViewHolder(val binding: ItemCollectionSettingBinding) : RecyclerView.ViewHolder(binding.rootView)

    private var items: List<UserFavoriteSetting> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteSettingViewHolder {
        val inf = LayoutInflater.from(context)
        val binding = ItemCollectionSettingBinding.inflate(inf, null, false)
        return FavoriteSettingViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the whole list and redraws every row, so passing the same list again still causes a
     * full refresh.
     */
    fun setItems(items: List<UserFavoriteSetting>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FavoriteSettingViewHolder, i: Int) {
        val item = items[i]

        // Both branches set visibility because holders are reused. INVISIBLE rather than GONE
        // keeps the icon's space when a row has no image URL.
        CalendarItem(item).imageUrlString()
            ?.let { url ->
                holder.binding.icon.visibility = View.VISIBLE
                ImageBinder.bind(holder.binding.icon, url)
            }
            ?: run {
                holder.binding.icon.visibility = View.INVISIBLE
            }

        holder.binding.name.text = item.target_name

        val settingCount = item.settingCount()
        holder.binding.settingCount.text = settingCount.toString()

        // Red when at least one setting exists, dark gray when the count is zero; for example, a
        // count of 3 gives red.
        holder.binding.notificationButton.setColorFilter(
            if (settingCount > 0) context.resources.getColor(R.color.red)
            else context.resources.getColor(R.color.darkGray)
        )

        // The listener is set again on every bind, so a reused holder reports its current item
        // rather than the one it showed before.
        holder.binding.notificationButton.setOnClickListener { onItemClick(item) }
    }
}
