/*
 * Plain data holder for a tournament group with visibility and certification flags.
 */
package com.taltebex.entity

class TournamentGroup {
    var id: Int = 0
    var name: String = ""
    var visible_name: Boolean = true
    var official_certificate: Boolean = false
}
