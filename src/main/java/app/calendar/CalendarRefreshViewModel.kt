/*
 * Broadcasts refresh requests; refresh pushes true to trigger's current subscribers only.
 */
package app.calendar

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.PublishSubject

class CalendarRefreshViewModel : ViewModel() {
    val trigger = PublishSubject.create<Boolean>()

    fun refresh() { trigger.onNext(true) }
}
