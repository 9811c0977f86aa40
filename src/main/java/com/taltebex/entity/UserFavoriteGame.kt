/*
 * Pairs a game with four notification switches, all on by default; game must be assigned before it
 * is read.
 */
package com.taltebex.entity

class UserFavoriteGame {
    lateinit var game: Game

    var enable_previous_day_notification: Boolean = true
    var enable_start_day_notification: Boolean = true
    var enable_before_start_notification: Boolean = true
    var enable_ticket_sales_notification: Boolean = true
}
