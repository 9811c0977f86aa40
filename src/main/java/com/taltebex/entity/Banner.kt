/*
 * Holds one banner's fields and turns its stored image path into a full image URL.
 */
package com.taltebex.entity

import app.ui.AppConfig

class Banner {
    var id: Int = 0
    var target_id: Int = 0
    var name: String = ""
    var button_label: String = ""
    var image_path: String = ""
    var url: String = ""
    var banner_type: String = ""
    var target_type: String = ""
    /**
     * Unlike AdUnit.game_ids, this may be null.
     */
    var game_ids: String? = ""

    fun imageUrlString(): String {
        return if (image_path.isEmpty()) {
            ""
        } else if (image_path.startsWith("http")) {
            image_path
        } else if (image_path.startsWith("//")) {
            "https:$image_path"
        } else {
            AppConfig.staticBaseUrl + image_path
        }
    }
}
