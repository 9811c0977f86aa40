/*
 * Pairs a calendar item with its integer rank, defaulting to zero.
 */
package com.taltebex.entity

class RankingCalendar {
    lateinit var item: CalendarItem
    var rank: Int = 0
}
