/*
 * Forwards a view click to WatchListGameDialog.addToCalendarClick. It passes the stored snapshot,
 * the before, after and error action references, the context and the clicked view, and keeps no
 * state beyond its constructor values.
 */
package app.ui

import android.content.Context
import android.view.View
import com.taltebex.common.GameSnapshot
import kotlin.jvm.internal.Ref

class ActionClickListener(
    private val target: GameSnapshot,
    private val beforeAction: Ref.ObjectRef<*>,
    private val afterAction: Ref.ObjectRef<*>,
    private val errorAction: Ref.ObjectRef<*>,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(v: View) {
        WatchListGameDialog.addToCalendarClick(
            target,
            beforeAction,
            afterAction,
            errorAction,
            context,
            v,
        )
    }
}
