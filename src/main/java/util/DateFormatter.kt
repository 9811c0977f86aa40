package util

import org.joda.time.DateTime

/**
 * Joda-Time formatting. The day key "yyyy-MM-dd" is the form of the server's has_games keys and of
 * the API's date parameters, and DateTime.parse reads it back.
 */
object DateFormatter {
    fun format(dateTime: DateTime, pattern: String): String = dateTime.toString(pattern)

    fun toKey(dateTime: DateTime): String = format(dateTime, "yyyy-MM-dd")

    fun formatForQuery(dateTime: DateTime): String = format(dateTime, "yyyy-MM-dd")

    fun formatDate(dateTime: DateTime): String = format(dateTime, "yyyy/MM/dd")

    fun formatTime(dateTime: DateTime): String = format(dateTime, "HH:mm")

    /** The short weekday name in the default locale. */
    fun formatWeekday(dateTime: DateTime): String = format(dateTime, "E")
}

fun DateTime.format(pattern: String): String = DateFormatter.format(this, pattern)

fun DateTime.dayOfWeekName(): String = DateFormatter.formatWeekday(this)
