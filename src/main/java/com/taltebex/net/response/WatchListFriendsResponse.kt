package com.taltebex.net.response

/**
 * Response class for the watch list friends request, representing its data model.
 */
class WatchListFriendsResponse {
    /**
     * Empty when the key is absent, so callers can iterate without a null check.
     */
    var fb_ids: Array<String> = emptyArray()
}
