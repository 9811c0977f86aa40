/*
 * Describes a country and turns its image field into a full URL or a fallback resource name.
 */
package com.taltebex.entity

import app.ui.AppConfig
import org.apache.commons.lang3.StringUtils

class Country {
    var id: Int = 0
    var image: String? = null
    var name: String = ""
    var name_mnemonic: String = ""
    var iso_name: String = ""
    fun imageUrlString(): String {
        val imGt = image  ?: return "country_default"
        if (imGt.length == 0) return "country_default"
        if (StringUtils.startsWith(imGt, "http")) return imGt
        if (StringUtils.startsWith(imGt, "//")) return "https:$imGt"
        return AppConfig.apiBaseUrl + imGt
    }
}
