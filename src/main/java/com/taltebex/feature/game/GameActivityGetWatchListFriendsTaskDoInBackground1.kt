package com.taltebex.feature.game

import com.taltebex.net.response.WatchListFriendsResponse
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Success callback: stores the response's fb_ids, as a list, on the task and marks the
 * shared result OK.
 */
internal class GameActivityGetWatchListFriendsTaskDoInBackground1(private val task: GameActivity.GetWatchListFriendsTask, private val result: Ref.ObjectRef<String>) : Lambda<Unit>(1), Function1<WatchListFriendsResponse, Unit> {
    override fun invoke(it: WatchListFriendsResponse) {
        task.apiResponse = it.fb_ids.toList()
        result.element = "OK"
    }
}
