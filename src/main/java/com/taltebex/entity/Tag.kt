/*
 * Holds a tag's numeric id and display name.
 */
package com.taltebex.entity

/**
 * タグ
 */
class Tag {
    var id: Int = 0
    var name: String = ""
}
