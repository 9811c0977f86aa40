/*
 * Singleton success callback taking a ResultResponse; invoke ignores the response and does
 * nothing.
 */
package com.taltebex.feature.game

import com.taltebex.net.response.ResultResponse
import kotlin.jvm.internal.Lambda

internal object GameActivityTrackVisitGame1 : Lambda<Unit>(1), Function1<ResultResponse, Unit> {
    override fun invoke(it: ResultResponse) {

    }
}
