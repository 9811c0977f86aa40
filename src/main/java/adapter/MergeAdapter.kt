/*
 * Concatenates single views and child adapters into one RecyclerView list. locate maps a flat
 * position to a piece and an offset inside it, and viewTypes renumbers each piece's view types so
 * that types from different pieces never collide. Any change a child reports refreshes the whole
 * merged list. Attach and detach calls reach every child adapter, including adapters added while
 * the list is attached.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One RecyclerView adapter made of single views and whole adapters, shown in the order added.
 * A change in a child adapter refreshes the whole list.
 */
class MergeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val pieces = mutableListOf<Any>()
    // Global view type -> (piece index, the piece's own view type).
    private val viewTypes = mutableListOf<Pair<Int, Int>>()
    /**
     * Kept while attached so that addAdapter can attach late children right away.
     */
    private var recyclerView: RecyclerView? = null

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
    }

    fun addView(view: View) {
        pieces.add(view)
    }

    fun addAdapter(adapter: RecyclerView.Adapter<*>) {
        pieces.add(adapter)
        adapter.registerAdapterDataObserver(observer)
        recyclerView?.let { adapter.onAttachedToRecyclerView(it) }
    }

    /**
     * A view takes one row and an adapter takes its current itemCount, so an empty child takes
     * none.
     */
    private fun sizeOf(piece: Any) = if (piece is RecyclerView.Adapter<*>) piece.itemCount else 1

    override fun getItemCount() = pieces.sumOf { sizeOf(it) }

    /** The piece index holding [position] and the position inside it. */
    private fun locate(position: Int): Pair<Int, Int> {
        // Example: pieces [view, adapter with 3 items, view] and position 2. The view takes 1,
        // leaving 1. That is below the adapter's 3, so the result is (1, 1). Positions 5 and above
        // throw.
        var rest = position
        pieces.forEachIndexed { index, piece ->
            if (rest < sizeOf(piece)) return Pair(index, rest)
            rest -= sizeOf(piece)
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemViewType(position: Int): Int {
        val (index, local) = locate(position)
        val piece = pieces[index]
        // Every view reports local type 0. Pairing that type with the piece index keeps two
        // adapters' type 0 apart.
        val type = Pair(index, if (piece is RecyclerView.Adapter<*>) piece.getItemViewType(local) else 0)
        if (!viewTypes.contains(type)) viewTypes.add(type)
        // The global type is the pair's index in first-seen order. Entries are never removed, so a
        // type number stays fixed once given.
        return viewTypes.indexOf(type)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only numbers handed out by getItemViewType exist here; any other viewType is out of
        // range.
        val (index, type) = viewTypes[viewType]
        val piece = pieces[index]
        return if (piece is RecyclerView.Adapter<*>) {
            (piece as RecyclerView.Adapter<RecyclerView.ViewHolder>).onCreateViewHolder(parent, type)
        } else {
            // A view has one holder at a time; a new holder takes it from the old one's parent.
            ((piece as View).parent as? ViewGroup)?.removeView(piece)
            object : RecyclerView.ViewHolder(piece) {}
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        pieces.filterIsInstance<RecyclerView.Adapter<*>>().forEach { it.onAttachedToRecyclerView(recyclerView) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        pieces.filterIsInstance<RecyclerView.Adapter<*>>().forEach { it.onDetachedFromRecyclerView(recyclerView) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, local) = locate(position)
        val piece = pieces[index]
        // View pieces have nothing to bind and keep the content they already show.
        if (piece is RecyclerView.Adapter<*>) {
            (piece as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, local)
        }
    }
}
