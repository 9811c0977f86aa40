/*
 * Sends each count, as text, to a tracker newly created from the shared services instance on every
 * call.
 */
package app.ui

import android.content.Context
import services.AppServices
import tracking.TrackerFactory

class BadgeUpdater(
    private val context: Context,
) {
    fun updateCount(count: Int) {
        TrackerFactory.create(AppServices.instance).track(count.toString())
    }
}
