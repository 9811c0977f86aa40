/*
 * Holds a game venue's display data and coordinates, and turns its stored image paths and map data
 * into openable addresses. The image and thumbnail paths resolve the same way. A path starting
 * with "http" is returned as it is. A path starting with "//" gets "https:" in front. Any other
 * path is appended to the app's API base URL.
 */
package com.taltebex.entity

import app.ui.AppConfig

class GamePlace {
    var id: Int = 0
    var name: String = ""
    var name_mnemonic: String = ""
    var display_default_name: Boolean = false
    var image: String = ""
    var thumbnail: String = ""
    var desc: String = ""
    var sub_description: String = ""
    var color: String = ""
    var latitude: String? = null
    var longitude: String? = null
    var view_count: Int = 0
    var favorite_count: Int = 0
    var comment_count: Int = 0
    var google_map_url: String = ""

    /**
     * A non-blank map URL is enough on its own. Otherwise both coordinate strings must be non-null
     * and non-empty.
     */
    fun canMapOpen(): Boolean {
        if (google_map_url.isNotBlank()) return true
        return latitude?.isNotEmpty() == true && longitude?.isNotEmpty() == true
    }

    fun imageUrlString(): String {
        val imgUrl = image
        // An empty image gives a fixed name instead of an address, so callers must accept a result
        // that is not a URL.
        if (imgUrl.isEmpty()) return "icon_custom_calendar"
        if (imgUrl.startsWith("http")) return imgUrl
        if (imgUrl.startsWith("//")) return "https:$imgUrl"
        return AppConfig.apiBaseUrl + imgUrl
    }

    fun mapSchemUrlString(): String {
        if (google_map_url.isNotBlank()) return google_map_url
        // With no map URL, the coordinates are put into the query as they are; for example, "35.6"
        // and "139.7" give query=35.6,139.7.
        return "https://www.google.com/maps/search/?api=1&query=${latitude},${longitude}"
    }

    fun thumbnailUrlString(): String? {
        val imgUrl = thumbnail
        // Unlike imageUrlString, an empty thumbnail gives null instead of a fallback name.
        if (imgUrl.isEmpty()) return null
        if (imgUrl.startsWith("http")) return imgUrl
        if (imgUrl.startsWith("//")) return "https:$imgUrl"
        return AppConfig.apiBaseUrl + imgUrl
    }
}
