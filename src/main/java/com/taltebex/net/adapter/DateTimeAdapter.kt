/*
 * Converts JSON date strings to Joda DateTime values and back for Moshi. Both directions use the
 * single dateFormat pattern, so written values parse back with the same adapter. JSON null maps to
 * a null DateTime, and a null DateTime is written as JSON null.
 */
package com.taltebex.net.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Adapter to format+parse JSON's dates to [DateTime] in Moshi.
 */
class DateTimeAdapter : JsonAdapter<DateTime?>() {
    /**
     * Mutable and shared by reading and writing, so changing it changes both. Z reads and writes
     * an offset with no colon, such as +0900.
     */
    var dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DateTime? {
        // Peeking first is needed because nextString throws on a null token. A string that does
        // not match the pattern makes DateTime.parse throw.
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
        } else DateTime.parse(
            reader.nextString(),
            dateFormat
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, date: DateTime?) {
        if (date != null) {
            writer.value(date.toString(dateFormat))
        } else {
            writer.nullValue()
        }
    }
}
