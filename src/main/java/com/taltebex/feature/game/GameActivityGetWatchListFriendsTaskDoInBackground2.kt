/*
 * Sets the shared result Ref to "Error" on any Throwable, mirroring the success callback that sets
 * "OK".
 */
package com.taltebex.feature.game

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class GameActivityGetWatchListFriendsTaskDoInBackground2(private val result: Ref.ObjectRef<String>) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        result.element = "Error"
    }
}
