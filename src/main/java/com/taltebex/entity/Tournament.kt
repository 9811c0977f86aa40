/*
 * Holds tournament data and turns its raw image and thumbnail strings into usable URLs. Both URL
 * methods keep absolute URLs as they are, add https: in front of protocol-relative ones and join
 * anything else onto AppConfig.apiBaseUrl.
 */
package com.taltebex.entity

import app.ui.AppConfig

class Tournament {
    var id: Int = 0
    var name: String = ""
    var name_mnemonic: String = ""
    var desc: String = ""
    var color: String = ""
    var sub_description: String = ""
    var official_certificate: Boolean = false
    var display_default_name: Boolean = false
    var image: String? = null
    var thumbnail: String = ""
    var league: League? = null
    var favorite_count: Int = 0
    var comment_count: Int = 0
    var view_count: Int = 0

    fun imageUrlString(): String {
        val img = image
        if (img == null) {
            // Without an own image, fall back to the image of the league's sport
            return league?.sport?.imageUrlString() ?: "league_default"
        }
        // An empty image does not fall back to the sport image; it goes straight to the default
        // key.
        if (img.isEmpty()) {
            return "league_default"
        }
        // "http" also matches "https". A path such as "/img/a.png" is appended to
        // AppConfig.apiBaseUrl.
        return if (img.startsWith("http")) {
            img
        } else if (img.startsWith("//")) {
            "https:$img"
        } else {
            AppConfig.apiBaseUrl + img
        }
    }

    fun nameMnemonic(): String {
        // name_mnemonic is declared non-null, so only an empty value falls back to name.
        return if (name_mnemonic.isNullOrEmpty()) name else name_mnemonic
    }

    fun thumbnailUrlString(): String? {
        // Unlike imageUrlString, an empty thumbnail gives null rather than a default key.
        if (thumbnail.isEmpty()) {
            return null
        }
        return if (thumbnail.startsWith("http")) {
            thumbnail
        } else if (thumbnail.startsWith("//")) {
            "https:$thumbnail"
        } else {
            AppConfig.apiBaseUrl + thumbnail
        }
    }
}
