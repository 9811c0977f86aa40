/*
 * Data holder for a popup's text, type and optional start and end window; created_at and
 * updated_at must be set before they are read.
 */
package com.taltebex.entity

import org.joda.time.DateTime

class GamePopup {
    var id: Int = 0
    var title: String = ""
    var comment: String? = null
    var end_at : DateTime? = null
    var popup_type: String = ""
    var start_at: DateTime? = null
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime
}
