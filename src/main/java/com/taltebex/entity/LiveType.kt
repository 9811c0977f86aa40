/*
 * Data holder for a broadcast type's id, name and type string.
 */
package com.taltebex.entity

class LiveType {
    var id: Int = 0
    var name: String = ""
    var type_string: String = ""
    
}
