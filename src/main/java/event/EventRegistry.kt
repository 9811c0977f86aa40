package event

import android.app.Activity

/**
 * Stand-in for an event library the splash registers with; which library it was is not known and
 * nothing in the app sends an event through it, so registering does nothing.
 */
object EventRegistry {
    fun register(activity: Activity, listener: () -> Unit) {}
}
