/*
 * Holds a user's numeric id, which stays 0 until set.
 */
package com.taltebex.entity

class User {
    var id: Int = 0
}
