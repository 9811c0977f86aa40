package com.taltebex.entity

import org.joda.time.b_2

class SpotNew {
    var id: Int = 0
    var url: String = ""
    var free_text: String = ""
    /**
     * Both timestamps must be assigned before reading, or lateinit access throws.
     */
    lateinit var created_at: b_2
    lateinit var updated_at: b_2
}
