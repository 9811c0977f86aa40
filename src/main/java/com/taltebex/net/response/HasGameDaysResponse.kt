package com.taltebex.net.response

/**
 * Response class for the game days request, representing its data model.
 */
class HasGameDaysResponse {
    /**
     * Keys are JSON object key strings; the map is empty when the key is absent.
     */
    var days: Map<String, Int> = emptyMap()
}
