/*
 * Zero-argument function reference bound to a receiver; invoking it casts the receiver to
 * GameActivity and calls fetch().
 */
package com.taltebex.feature.game

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GameActivityToggleWatch1(receiver: Any?) : FunctionReferenceImpl(0, receiver, GameActivity::class.java, "fetch", "fetch()V", 0), Function0<Any?> {
    override fun invoke() {
        refresh()
    }

    private fun refresh() = (receiver as GameActivity).fetch()
}
