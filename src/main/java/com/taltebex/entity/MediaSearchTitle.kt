/*
 * Display labels for media search providers, each kept in rawValue.
 */
package com.taltebex.entity

enum class MediaSearchTitle(val rawValue: String) {
    JCOM("J:COM"),
    SKYPERFECTV("スカパー！");

}
