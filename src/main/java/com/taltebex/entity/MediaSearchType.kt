/*
 * Media search filter values; each rawValue is the key string sent for that filter.
 */
package com.taltebex.entity

enum class MediaSearchType(val rawValue: String) {
    ALL("ALL"),
    JCOM("jcom"),
    SKYPERFECTV("skyperfectv");

}
