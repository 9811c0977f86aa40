/*
 * Describes a user-facing custom calendar with counters and flags, and builds display URLs from
 * its stored image and thumbnail paths. Both URL builders test paths the same way: first for
 * empty, then for a leading "http", then for "//", and otherwise prefix AppConfig.apiBaseUrl.
 */
package com.taltebex.entity

import app.ui.AppConfig
import org.apache.commons.lang3.StringUtils

class CustomCalendar {
    var id: Int = 0
    var title: String = ""
    var image: String = ""
    var thumbnail: String = ""
    var name_mnemonic: String = ""
    var desc: String = ""
    var sub_description: String = ""
    var favorite_count: Int = 0
    var comment_count: Int = 0
    var display_default_name: Boolean = false
    var view_count: Int = 0
    var color: String = ""
    var favorited: Boolean = false

    /**
     * An empty image falls back to the name "icon_custom_calendar" instead of a URL.
     */
    fun imageUrlString(): String {
        if (image.length == 0) return "icon_custom_calendar"
        if (StringUtils.startsWith(image, "http")) return image
        if (StringUtils.startsWith(image, "//")) return "https:$image"
        return AppConfig.apiBaseUrl + image
    }

    /**
     * Unlike imageUrlString, an empty thumbnail gives null, so callers must handle a missing
     * thumbnail themselves.
     */
    fun thumbnailUrlString(): String? {
        if (thumbnail.length == 0) return null
        if (StringUtils.startsWith(thumbnail, "http")) return thumbnail
        if (StringUtils.startsWith(thumbnail, "//")) return "https:$thumbnail"
        return AppConfig.apiBaseUrl + thumbnail
    }

}
