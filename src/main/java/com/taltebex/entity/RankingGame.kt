/*
 * Pairs a game with its integer rank; item must be assigned before it is read.
 */
package com.taltebex.entity

class RankingGame {
    lateinit var item: Game
    var rank: Int = 0
}
