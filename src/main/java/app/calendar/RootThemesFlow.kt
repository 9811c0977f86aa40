/*
 * Narrows each list from the source flow to top-level themes (parentId 0) by wrapping collectors
 * in RootThemesFlowCollector.
 */
package app.calendar

import com.taltebex.realm.entity.LocalCalendarTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RootThemesFlow(
    private val source: Flow<List<LocalCalendarTheme>>
) : Flow<List<LocalCalendarTheme>> {
    override suspend fun collect(collector: FlowCollector<List<LocalCalendarTheme>>) {
        source.collect(RootThemesFlowCollector(collector))
    }
}
