/*
 * Holds a spot item's id, URL, free text and timestamps.
 */
package com.taltebex.entity

import org.joda.time.DateTime

class SpotNew {
    var id: Int = 0
    var url: String = ""
    var free_text: String = ""
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime
}
