/*
 * Turns a flow of Realm query results into a flow of plain lists sorted by listOrder, by wrapping
 * each collector in RealmThemesFlowCollector.
 */
package app.calendar

import com.taltebex.realm.entity.LocalCalendarTheme
import io.realm.RealmResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealmThemesFlow(
    private val source: Flow<RealmResults<LocalCalendarTheme>>
) : Flow<List<LocalCalendarTheme>> {
    override suspend fun collect(collector: FlowCollector<List<LocalCalendarTheme>>) {
        source.collect(RealmThemesFlowCollector(collector))
    }
}
