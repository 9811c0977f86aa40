/*
 * Shows the user's favorite settings in a list they can reorder by dragging, and saves the new
 * order to the server. The list is fetched on every resume and kept in favoriteSettings, which is
 * handed to the adapter. Drag callbacks run in a fixed sequence: onSelectedChanged highlights the
 * grabbed row, each onMove swaps entries in favoriteSettings and tells the adapter, and clearView
 * restores the row and uploads the ids in their current order. The binding and adapter exist only
 * between onCreateView and onDestroyView, which is why they are nullable and reached with safe
 * calls.
 */
package app.addcollection

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CollectionOrderBinding
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import java.util.Collections

class FavoriteSettingsFragment : BaseFragment() {
    private var adapter: FavoriteSettingAdapter2? = null

    /**
     * Allows vertical drag started by a long press and no swipe, because the swipe flags passed to
     * makeMovementFlags are 0.
     */
    private val itemTouchCallback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        // Called repeatedly during one drag, once for each row the dragged item passes, so
        // favoriteSettings is updated step by step rather than once at the end.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            moveItemInList(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        // Only an active drag highlights the row; the idle state is left to clearView, which
        // removes the highlight.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if ((actionState != ItemTouchHelper.ACTION_STATE_IDLE) && (viewHolder is FavoriteSettingAdapter2.ViewHolder)) {
                highlightItem(viewHolder)
            }

            super.onSelectedChanged(viewHolder, actionState)
        }

        // Runs once when the user lets go, so the new order is uploaded once per drag rather than
        // on every onMove.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)

            if (viewHolder is FavoriteSettingAdapter2.ViewHolder) {
                saveItemOrder(viewHolder)
            }
        }
    }

    private var binding: CollectionOrderBinding? = null

    private var favoriteSettings: List<UserFavoriteSetting> = listOf()

    companion object FavoriteSettingsFragmentFactory {
        fun newInstance(): FavoriteSettingsFragment {
            return FavoriteSettingsFragment()
        }
    }

    private fun loadFavoriteSettings() {
        RetrofitFactory.instance().create(FavoriteService::class.java)
            .favoriteSettings()
            .with(this)
            .on({
                favoriteSettings = it

                adapter?.setItems(it)
            }, {
                // errors are ignored
            })
    }

    /**
     * Moves one entry by swapping it with each neighbour in turn, which keeps the other items in
     * order. From 1 to 3, the swaps (1,2) and (2,3) put the item at index 3 and shift the old
     * items 2 and 3 up to 1 and 2. From 3 to 1, the swaps (3,2) and (2,1) do the reverse.
     */
    private fun moveItemInList(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(favoriteSettings, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(favoriteSettings, i, i - 1)
            }
        }

        adapter?.notifyItemMoved(fromPosition, toPosition)
    }

    private fun highlightItem(viewHolder: FavoriteSettingAdapter2.ViewHolder) {
        viewHolder.binding.parentContainer.setBackgroundColor(Color.GRAY)
    }

    /**
     * Sends the ids in the current list order, whatever it is after the drag, and reports the
     * result to the user with a toast.
     */
    private fun saveItemOrder(viewHolder: FavoriteSettingAdapter2.ViewHolder) {
        // Undoes the gray from highlightItem before the network call, so the row looks normal
        // whether the save succeeds or fails.
        viewHolder.binding.parentContainer.setBackgroundColor(Color.TRANSPARENT)

        RetrofitFactory.instance().create(FavoriteService::class.java)
            .updateFavoriteSettingOrder(favoriteSettings.map { it.id })
            .with(this)
            .on({
                Toast.makeText(
                    context,
                    R.string.change_list_order_success,
                    Toast.LENGTH_SHORT
                ).show()
            }, {
                Toast.makeText(
                    context,
                    R.string.change_list_order_fail,
                    Toast.LENGTH_SHORT
                ).show()
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CollectionOrderBinding.inflate(layoutInflater, container, false)
        return binding!!.rootView
    }

    /**
     * Reloading here, and not only at creation, means the list is fetched again each time the
     * fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()

        loadFavoriteSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbarLayout?.apply {
            subtitle.setText(R.string.change_list_order)

            secondImage.setOnClickListener(::closeOnClick)
        }

        // The adapter is built here, before any load can reach it, so setItems in
        // loadFavoriteSettings has a target once the fragment is resumed.
        adapter = FavoriteSettingAdapter2(requireContext())
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            // Inside apply, plain adapter would mean the RecyclerView's own property, so the
            // qualified this picks the fragment's field.
            adapter = this@FavoriteSettingsFragment.adapter

            ItemTouchHelper(itemTouchCallback).attachToRecyclerView(this)
        }
    }

    private fun closeOnClick(view: View) {
        activity?.finish()
    }
}
