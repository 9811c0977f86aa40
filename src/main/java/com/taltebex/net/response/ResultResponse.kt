package com.taltebex.net.response

/**
 * Response class for requests that answer only whether they succeeded.
 */
class ResultResponse {
    var result: Boolean = false
}
