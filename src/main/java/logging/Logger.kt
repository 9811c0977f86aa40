package logging

import timber.log.Timber

/** The app's log calls, written through Timber. */
object Logger {
    fun debug(message: String?) = Timber.d(message)

    fun error(message: String?) = Timber.e(message)
}
