/*
 * Forwards each click to CalendarAdapter.onCalendarClick with the game, the three references, the
 * handler and the clicked view.
 */
package calendar

import android.view.View
import com.taltebex.entity.CalendarGame
import kotlin.jvm.internal.Ref

class GameClickListener(val game: CalendarGame, val itemRef: Ref.ObjectRef<CalendarAdapter.CalendarItemViewHolder?>, val positionRef: Ref.ObjectRef<Int>, val viewRef: Ref.ObjectRef<View>, val handler: CalendarAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        CalendarAdapter.onCalendarClick(game, itemRef, positionRef, viewRef, handler, view)
    }

}
