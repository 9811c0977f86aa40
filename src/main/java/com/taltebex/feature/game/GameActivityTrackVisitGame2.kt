/*
 * Singleton Throwable callback with an empty invoke, so failures have no effect.
 */
package com.taltebex.feature.game

import kotlin.jvm.internal.Lambda

internal object GameActivityTrackVisitGame2 : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
