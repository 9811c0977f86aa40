/*
 * Forwards a view click to WatchListGameDialog.shareGameClick. It passes the stored snapshot, the
 * before, after-share, after-add-to-calendar and error action references, the context and the
 * clicked view. Unlike ActionClickListener, it carries two separate follow-up actions.
 */
package app.ui

import android.content.Context
import android.view.View
import com.taltebex.common.GameSnapshot
import kotlin.jvm.internal.Ref

class MultiActionClickListener(
    private val target: GameSnapshot,
    private val beforeAction: Ref.ObjectRef<*>,
    private val afterShareGameAction: Ref.ObjectRef<*>,
    private val afterAddToCalendarAction: Ref.ObjectRef<*>,
    private val errorAction: Ref.ObjectRef<*>,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(v: View) {
        WatchListGameDialog.shareGameClick(
            target,
            beforeAction,
            afterShareGameAction,
            afterAddToCalendarAction,
            errorAction,
            context,
            v,
        )
    }
}
