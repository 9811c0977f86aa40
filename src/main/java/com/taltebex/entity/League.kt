/*
 * Holds league display data tied to a sport, with helpers that resolve image addresses and choose
 * a display name. A null image falls back to the sport's image, so sport, which is lateinit, must
 * be assigned before imageUrlString is called.
 */
package com.taltebex.entity

import app.ui.AppConfig

class League {
    var id: Int = 0
    var image: String? = null
    var name: String = ""
    var name_mnemonic: String = ""
    var display_default_name: Boolean = false
    var desc: String = ""
    var sub_description: String = ""
    var thumbnail: String = ""
    var sport_id: Int = 0
    var tournament_count: Int = 0
    var can_add_favorite: Boolean = true
    lateinit var sport: Sport
    var view_count: Int = 0
    var favorite_count : Int = 0
    var color: String = ""
    var comment_count: Int = 0
    var official_certificate: Boolean = false

    fun imageUrlString(): String {
        // Without an own image the league shows its sport's image
        val imgUrl = image ?: return sport.imageUrlString()
        // An empty but non-null image gives a fixed name rather than the sport's image, so null
        // and "" lead to different results.
        if (imgUrl.isEmpty()) return "league_default"
        if (imgUrl.startsWith("http")) return imgUrl
        if (imgUrl.startsWith("//")) return "https:$imgUrl"
        return AppConfig.apiBaseUrl + imgUrl
    }

    /**
     * Returns name_mnemonic when it is non-empty; otherwise it returns name.
     */
    fun nameMnemonic(): String {
        if (name_mnemonic.isNotEmpty()) return name_mnemonic
        return name
    }

    fun thumbnailUrlString(): String? {
        val imgUrl = thumbnail
        // Resolves the same way as imageUrlString, but an empty thumbnail gives null and there is
        // no fallback to the sport.
        if (imgUrl.isEmpty()) return null
        if (imgUrl.startsWith("http")) return imgUrl
        if (imgUrl.startsWith("//")) return "https:$imgUrl"
        return AppConfig.apiBaseUrl + imgUrl
    }
}
