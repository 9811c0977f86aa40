/*
 * Orders themes by ascending listOrder. Ties compare equal, so stable sorts keep the input order.
 */
package app.calendar

import com.taltebex.realm.entity.LocalCalendarTheme

class ListOrderComparator : Comparator<LocalCalendarTheme> {
    override fun compare(lhs: LocalCalendarTheme, rhs: LocalCalendarTheme): Int {
        return compareValues(lhs.listOrder, rhs.listOrder)
    }
}
