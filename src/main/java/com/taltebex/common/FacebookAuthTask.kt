/*
 * Sends a Facebook user's id, profile picture URL, name and the keys of
 * TaltebexApplication.fbIdMap to the watch list service's fbAuth call from the task's background
 * thread. On success it asks the originating screen to refresh its watch list, and on error it
 * only logs. The activity is held only weakly, so the task never keeps a closed screen alive.
 */
package com.taltebex.common

import android.app.Activity
import android.os.AsyncTask
import android.util.Log
import com.taltebex.application.TaltebexApplication
import com.taltebex.feature.game.GameActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.response.ResultResponse
import com.taltebex.net.service.WatchListGameService
import java.lang.ref.WeakReference

class FacebookAuthTask(private val fbId: String, private val fbName: String, activity: Activity?) : AsyncTask<String, String, String>() {

    /**
     * Stays null when no activity was passed, and its target may be cleared once the activity is
     * collected.
     */
    var activityRef: WeakReference<Activity>? = null

    init {
        activity?.let {
            activityRef = WeakReference(activity)
        }
    }

    override fun doInBackground(vararg params: String): String {
        RetrofitFactory.instance().create(WatchListGameService::class.java)
                .fbAuth(fbId, "https://graph.facebook.com/$fbId/picture?type=normal", fbName, ArrayList(TaltebexApplication.fbIdMap.keys))
                .on({ response: ResultResponse ->
                    Log.d("FBAuthTask", "OK")
                    // A null reference, a collected activity, or any activity other than a
                    // GameActivity all make this null, so no refresh happens.
                    val activity = activityRef?.get() as? GameActivity
                    activity?.updateWatchList()
                }, {
                    Log.d("FBAuthTask", "ERROR")
                })
        // The result string is not read by the task itself, so an empty string is returned.
        return ""
    }
}
