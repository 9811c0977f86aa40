/*
 * Sends one banner event to a configured HTTP endpoint. trackBannerEvent accepts only banner
 * impression and tap events and copies their ids and names into this object's fields. It then
 * starts a PostTask, which calls postEvent on a background thread. postEvent reads those fields,
 * wraps them in a JSON body under an "event" key, POSTs it with an API key header and returns the
 * HTTP status code as text. calendarId and gameId keep their last value between calls on the same
 * instance.
 */
package analytics

import android.os.AsyncTask
import android.os.Build
import app.ui.AppConfig
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * Reports banner event data over HTTP.
 */
class HttpEventReporter {

    /**
     * Calendar Id.
     */
    private var calendarId = ""

    /**
     * Game Id.
     */
    private var gameId = ""

    /**
     * Banner Name.
     */
    lateinit var bannerName: String

    /**
     * Banner Id.
     */
    lateinit var bannerId: String

    /**
     * Event Name.
     */
    lateinit var eventName: String

    /**
     * Async Task for posting event data.
     */
    inner class PostTask : AsyncTask<String?, String?, String?>() {
        /**
         * Runs off the main thread because postEvent blocks on the network; an IOException turns
         * into an empty string instead of crashing the task.
         */
        override fun doInBackground(vararg params: String?): String {
            return try {
                postEvent()
            } catch (e: IOException) {
                ""
            }
        }

        /**
         * The result string is not used, so a failed post, or one with an error status, passes
         * without notice.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Sends an HTTP POST with the event data.
     */
    fun postEvent(): String {
        val postUrl = AppConfig.lambdaAnalysisUrl
        // bannerId and bannerName are lateinit, so calling postEvent before trackBannerEvent has
        // set them throws instead of sending.
        val postBody = mapOf(
            "event" to mapOf(
                "calendar_id" to calendarId,
                "game_id" to gameId,
                "banner_id" to bannerId,
                "banner_name" to bannerName,
                "banner_type" to eventName,
                "os_ver" to "android ${Build.VERSION.RELEASE}"
            )
        )

        val postBodyJSON = JSONObject(postBody).toString()
        val client = OkHttpClient()
        val requestBody =
            RequestBody.create(
                MediaType.parse(
                    "application/json; charset=utf-8"
                ),
                postBodyJSON
            )
        val request = Request.Builder()
            .addHeader("x-api-key", AppConfig.lambdaApiKey)
            .url(postUrl)
            .post(requestBody)
            .build()

        // execute() blocks until the response arrives; an error status such as 500 does not throw
        // and is returned like any other code.
        val response = client.newCall(request).execute()
        // use() closes the response after the code is read, so a status of 200 comes back as
        // "200".
        return response.use { it.code().toString() }
    }

    /**
     * Stores the data of banner events and posts it.
     *
     * @param event    Event name.
     * @param params   Event parameters.
     */
    fun trackBannerEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        when (event) {
            // Only this group of banner events is posted; every other event returns at the else
            // branch before any task is started.
            AnalyticsEvent.imp_banner_feature_top,
            AnalyticsEvent.action_banner_tap_feature_top,
            AnalyticsEvent.action_banner_tap_feature_bottom,
            AnalyticsEvent.imp_banner_cal_middle,
            AnalyticsEvent.action_banner_tap_cal_middle,
            AnalyticsEvent.imp_banner_cal_top,
            AnalyticsEvent.action_banner_tap_cal_top,
            AnalyticsEvent.imp_banner_search_top,
            AnalyticsEvent.action_banner_tap_search_top,
            AnalyticsEvent.imp_banner_my_cal_btm,
            AnalyticsEvent.action_banner_tap_my_cal_btm,
            AnalyticsEvent.imp_banner_my_cal_btm_has_theme,
            AnalyticsEvent.action_banner_tap_my_cal_btm_has_theme,
            AnalyticsEvent.imp_banner_game_detail,
            AnalyticsEvent.imp_top_banner_game_detail,
            AnalyticsEvent.action_banner_tap_game_detail_middle,
            AnalyticsEvent.action_banner_tap_game_detail_top,
            AnalyticsEvent.action_banner_tap_game_detail -> {
                // The field changes only when the key holds a non-null value, so a missing
                // calendar_id keeps the id from an earlier banner event, or the initial empty
                // value.
                if (params["calendar_id"] != null) {
                    calendarId = params["calendar_id"].toString()
                }
                if (params["game_id"] != null) {
                    gameId = params["game_id"].toString()
                }
                // These keys are not null-checked: a missing banner_name or banner_id becomes the
                // text "null" in the posted body.
                bannerName = params["banner_name"].toString()
                bannerId = params["banner_id"].toString()
                eventName = event.eventName()
            }
            else -> return
        }
        // A new task is made for each call because an AsyncTask instance can be executed only
        // once.
        PostTask().execute()
    }
}
