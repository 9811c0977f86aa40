/*
 * Holds one preview image address in url, empty until set.
 */
package com.taltebex.entity

class PreviewImageUrl {
    var url: String = ""
}
