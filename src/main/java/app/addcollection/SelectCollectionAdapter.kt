/*
 * Binds a list of calendar items to rows with an avatar, a title and a checkbox. Each checkbox's
 * state is read from and written to a shared SelectCollectionViewModel. bindModel must be called
 * before any row binds, because model is lateinit and onBindViewHolder reads it. setItems replaces
 * the whole list and redraws every row.
 */
package app.addcollection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarRowBinding
import com.taltebex.android.R
import com.taltebex.entity.CalendarItem
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.subjects.PublishSubject
import util.ImageBinder

class SelectCollectionAdapter(private val context : Context) : RecyclerView.Adapter<SelectCollectionAdapter.SelectCollectionViewHolder>() {

    private var items : List<CalendarItem> = emptyList()

    lateinit var model : SelectCollectionViewModel

    class SelectCollectionViewHolder(val binding : AvatarRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCollectionViewHolder {
        val binding = DataBindingUtil.inflate<AvatarRowBinding>(LayoutInflater.from(context), R.layout.item_select_collection_setting_list, null, false)
        return SelectCollectionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    val selectionSubject = PublishSubject.create<CalendarItem>()

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Completing ends every subscriber to selectionSubject once the adapter leaves its
        // RecyclerView.
        selectionSubject.onComplete()
    }

    override fun onBindViewHolder(holder: SelectCollectionViewHolder, position: Int) {
        val item = items[position]
        val imageUrl = item.imageUrlString()
        if (imageUrl != null) {
            holder.binding.avatar.visibility = View.VISIBLE
            ImageBinder.bind(holder.binding.avatar, imageUrl)
        } else {
            // INVISIBLE keeps the avatar's space, so the name stays in the same place whether or
            // not an image exists.
            holder.binding.avatar.visibility = View.INVISIBLE
        }
        holder.binding.name.text = item.title

        // A recycled holder still has the listener from its previous item. It is removed first so
        // that setting isChecked does not record this row's state under the old item.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        // The item must have gone through the view model's loadItems, because isSelected throws
        // for unknown keys.
        holder.binding.checkBox.isChecked = model.isSelected(item)
        // The new subscription replaces the checkbox listener and first emits the current state,
        // which writes back the same value.
        RxCompoundButton.checkedChanges(holder.binding.checkBox).subscribe { onCheckedChanged(item, holder, it) }
    }

    private fun onCheckedChanged(item : CalendarItem, holder: SelectCollectionViewHolder, checked : Boolean) {
        model.setSelected(item, holder.binding.checkBox.isChecked)
    }

    fun setItems(items : List<CalendarItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun bindModel(model: SelectCollectionViewModel) {
        this.model = model
    }
}
