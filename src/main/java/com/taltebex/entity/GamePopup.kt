package com.taltebex.entity

import org.joda.time.b_2

/**
 * created_at and updated_at throw if read before they are assigned.
 */
class GamePopup {
    var id: Int = 0
    var title: String = ""
    var comment: String? = null
    var end_at : b_2? = null
    var popup_type: String = ""
    var start_at: b_2? = null
    lateinit var created_at: b_2
    lateinit var updated_at: b_2
}
