/*
 * Forwards a click on its view to CalendarGameAdapter.shareToCalendarFromLambda, passing along the
 * game, item reference, start and end texts and owning adapter it was built with.
 */
package calendar

import android.view.View
import com.taltebex.entity.CalendarGame
import kotlin.jvm.internal.Ref

class CalendarGameClickListener(
    val calendarGame: CalendarGame,
    val itemRef: Ref.ObjectRef<*>,
    val startText: String,
    val endText: String,
    val owner: CalendarGameAdapter
) : View.OnClickListener {
        override fun onClick(view: View) {
            CalendarGameAdapter.shareToCalendarFromLambda(calendarGame, itemRef, startText, endText, owner, view)
        }
    }
