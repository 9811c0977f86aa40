package util

import timber.log.Timber

object ApiUtil {
    /** Logs an API error body as received. */
    fun check(raw: String) {
        Timber.d("API error body: %s", raw)
    }
}
