package com.taltebex.net.response

import com.taltebex.entity.User

/**
 * Response class for the login request, representing its data model.
 */
class LoginResponse {
    /**
     * Reading user or token before decoding sets them throws; theme_id stays 0 when absent.
     */
    lateinit var user: User
    var theme_id: Int = 0
    lateinit var token: String
}
