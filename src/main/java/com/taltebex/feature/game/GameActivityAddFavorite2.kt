/*
 * Singleton Throwable callback whose invoke body is empty, so nothing happens.
 */
package com.taltebex.feature.game

import kotlin.jvm.internal.Lambda

internal object GameActivityAddFavorite2 : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
