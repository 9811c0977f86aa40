/*
 * Shows the user's favorite settings as read-only rows with an image and the target's name,
 * without click handling. `setItems` replaces the whole list and redraws every row.
 */
package app.addcollection

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCollectionOrderSettingBinding
import util.bind
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.UserFavoriteSetting

class FavoriteSettingAdapter2(private val context: Context) : RecyclerView.Adapter<FavoriteSettingAdapter2.ViewHolder>() {

    private var favoriteSettings: List<UserFavoriteSetting> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<UserFavoriteSetting>) {
        this.favoriteSettings = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCollectionOrderSettingBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = favoriteSettings[position]

        // The image URL comes from wrapping the setting in a `CalendarItem`, the same lookup used
        // for calendar rows.
        val url = CalendarItem(item).imageUrlString()
        // `isInvisible` keeps the icon's space, so names stay aligned whether or not a row has an
        // image, and `bind` is called only for a non-null URL.
        holder.binding.icon.isInvisible = url.isNullOrEmpty()
        url?.let { holder.binding.icon.bind(it) }
        holder.binding.name.text = item.target_name
    }

    override fun getItemCount() = favoriteSettings.size

    class ViewHolder(val binding: ItemCollectionOrderSettingBinding) : RecyclerView.ViewHolder(binding.rootView)
}
