/*
 * Orders themes by ascending listOrder when sorting a parent theme's children.
 */
package app.calendar

import com.taltebex.realm.entity.LocalCalendarTheme

class ListOrderSorter : Comparator<LocalCalendarTheme> {
    override fun compare(a: LocalCalendarTheme, b: LocalCalendarTheme): Int {
        return compareValues(a.listOrder, b.listOrder)
    }
}
