/*
 * Fetches the Graph API node for the given Facebook id with the current access token and reads its
 * "name". It then starts a FacebookAuthTask with that id, name and activity, so the auth call
 * always gets a fetched name.
 */
package com.taltebex.common

import android.app.Activity
import android.os.AsyncTask
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import java.lang.ref.WeakReference
import org.json.JSONObject

class FacebookProfileFetchTask(private val fbId: String, activity: Activity?) : AsyncTask<String, String, String>() {

    var activityRef: WeakReference<Activity>? = null

    init {
        activity?.let {
            activityRef = WeakReference(activity)
        }
    }

    override fun doInBackground(vararg params: String): String {
        // executeAsync returns at once, so doInBackground finishes before onCompleted runs.
        GraphRequest(AccessToken.getCurrentAccessToken(), "/$fbId/", null, HttpMethod.GET, ::onCompleted).executeAsync()
        return ""
    }

    private fun onCompleted(response: GraphResponse) {
        // A response without a JSON body, such as a failed request, starts no auth task.
        response.jsonObject?.let {
            // getString throws if the node has no "name" field.
            val name = JSONObject(it.toString()).getString("name")
            FacebookAuthTask(fbId, name, activityRef?.get()).execute()
        }
    }
}
