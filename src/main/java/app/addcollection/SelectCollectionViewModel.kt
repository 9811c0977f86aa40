/*
 * Keeps the list of items on offer and a map from each item's key to its checked state. loadItems
 * must run before isSelected or emitSelection reach an item, since both throw on a missing key.
 * emitSelection sends the checked subset of the last loaded list on filteredSubject.
 */
package app.addcollection

import androidx.lifecycle.ViewModel
import com.taltebex.entity.CalendarItem
import io.reactivex.subjects.PublishSubject

class SelectCollectionViewModel : ViewModel() {

    val itemsSubject = PublishSubject.create<List<CalendarItem>>()
    val filteredSubject = PublishSubject.create<List<CalendarItem>>()
    val selectionMap = mutableMapOf<String, Boolean>()
    private var items : List<CalendarItem> = emptyList()

    fun loadItems(items : List<CalendarItem>) {
        this.items = items
        items.forEach{
            // Existing entries keep their state and new keys start unchecked. For example, if key
            // A is checked and the list [A, B] loads, A stays true and B becomes false.
            selectionMap[it.key()] = selectionMap[it.key()] ?: false
        }
        itemsSubject.onNext(items)
    }

    fun setSelected(item : CalendarItem, checked: Boolean) {
        selectionMap[item.key()] = checked
    }

    fun isSelected(item : CalendarItem) : Boolean {
        return selectionMap[item.key()]!!
    }

    fun getSelectedKeys() : List<String> {
        // Reads the map, not items, so it can include keys from lists loaded earlier that are no
        // longer in the current list.
        return selectionMap.filter { it.value }.keys.map { it }
    }

    fun emitSelection() {
        filteredSubject.onNext(
            items.filter { selectionMap[it.key()]!! }
        )
    }
}
