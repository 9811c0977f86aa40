/*
 * Keeps only themes with parentId 0 in their incoming order, and still emits the list when it is
 * empty.
 */
package app.calendar

import com.taltebex.realm.entity.LocalCalendarTheme
import kotlinx.coroutines.flow.FlowCollector

class RootThemesFlowCollector(
    private val collector: FlowCollector<List<LocalCalendarTheme>>
) : FlowCollector<List<LocalCalendarTheme>> {
    override suspend fun emit(value: List<LocalCalendarTheme>) {
        collector.emit(value.filter { it.parentId == 0 })
    }
}
