/*
 * Copies each Realm result set into a new list sorted by listOrder and passes it on, one list per
 * upstream emission.
 */
package app.calendar

import com.taltebex.realm.entity.LocalCalendarTheme
import io.realm.RealmResults
import kotlinx.coroutines.flow.FlowCollector

class RealmThemesFlowCollector(
    private val collector: FlowCollector<List<LocalCalendarTheme>>
) : FlowCollector<RealmResults<LocalCalendarTheme>> {
    override suspend fun emit(value: RealmResults<LocalCalendarTheme>) {
        collector.emit(value.toList().sortedWith(ListOrderComparator()))
    }
}
