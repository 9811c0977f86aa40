/*
 * Plain holder for one ad unit's fields, defaulting to zero or empty.
 */
package com.taltebex.entity

class AdUnit {
    var id: Int = 0
    var target_id: Int = 0
    var name: String = ""
    var unit_id: String = ""
    var banner_type: String = ""
    var target_type: String = ""
    var game_ids: String = ""
}
