/*
 * Turns app events into comma-joined text records and sends them to an AWS Kinesis stream. Each
 * trackEvent call makes a new Cognito credentials provider and a KinesisRecorder, which stores
 * records in the Facebook SDK cache directory. It then maps the event to a record. Every record
 * starts with the default fields from buildDefaultParams and ends with three event fields: usually
 * area, detail and action kind ("screen", "tap" or "imp"). Events with no branch give an empty
 * list and are not recorded. A non-empty record is saved, and then every stored record is
 * submitted in a background coroutine.
 */
package analytics

import android.os.Build
import android.util.Log
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.regions.Regions
import com.facebook.FacebookSdk
import com.taltebex.application.TaltebexApplication
import com.taltebex.entity.CalendarItem
import com.taltebex.entity.Game
import app.ui.AppConfig
import prefs.AppVersionProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import util.DateFormatter
import java.util.Locale

/**
 * Class for tracking using AWS Kinesis.
 */
class KinesisTracker {

    /**
     * Kinesis recorder instance.
     */
    lateinit var recorder: KinesisRecorder

    /**
     * Build default parameters.
     *
     * @return List<String> - List of default parameters.
     */
    fun buildDefaultParams(): MutableList<String> {
        // Field order is version code, version name, OS text, then local timestamp; the
        // event-specific fields are appended after these.
        val params: MutableList<String> = mutableListOf()
        val dateTime = DateTime.now()
        val dateFormat = DateFormatter.format(dateTime, "yyyy-MM-dd HH:mm:ss")
        val verHelper = AppVersionProvider(TaltebexApplication.context)
        // When the version code is null it is left out, so the record has one field fewer and
        // every later field moves one place forward.
        val appVerCode = verHelper.versionCode()?.toInt()
        val appVerName = verHelper.versionName()
        val osVer = "android ${Build.VERSION.RELEASE}"
        if (appVerCode != null) {
            params.add(appVerCode.toString())
        }
        params.add(appVerName)
        params.add(osVer)
        // The timestamp format gives text such as "yyyy-MM-dd HH:mm:ss" filled in with the current
        // local time, with no zone marker.
        params.add(dateFormat)

        return params
    }

    /**
     * Track event using Kinesis.
     *
     * @param event    Event name.
     * @param params   Event parameters.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        // The recorder keeps saved records in this directory until they are submitted, so records
        // from earlier calls that were never sent can go out with this one.
        val kinesisDirectory = FacebookSdk.getCacheDir()
        val amazonRegion = Regions.AP_NORTHEAST_1
        val credentialProvider = CognitoCachingCredentialsProvider(
            TaltebexApplication.context,
            AppConfig.kinesisRole,
            amazonRegion
        )
        // A new recorder replaces the previous one on every call, so the property always points to
        // the recorder made by the most recent event.
        recorder = KinesisRecorder(
            kinesisDirectory,
            amazonRegion,
            credentialProvider
        )
        // Stays empty for any event that no branch matches, and the size check at the end then
        // skips saving and sending.
        var record: MutableList<String> = mutableListOf()
        when (event) {
            AnalyticsEvent.screen_home -> {
                record = buildDefaultParams()
                record.add("home")
                record.add(event.eventName())
                record.add("screen")
            }
            AnalyticsEvent.screen_my_calendar -> {
                record = buildDefaultParams()
                record.add("my_calendar")
                record.add(event.eventName())
                record.add("screen")
            }
            AnalyticsEvent.screen_search -> {
                record = buildDefaultParams()
                record.add("search")
                record.add(event.eventName())
                record.add("screen")
            }
            AnalyticsEvent.screen_collection -> {
                record = buildDefaultParams()
                record.add("collection")
                record.add(event.eventName())
                record.add("screen")
            }
            AnalyticsEvent.screen_game_detail -> {
                record = buildDefaultParams()
                record.add("game_detail")
                record.add(event.eventName())
                record.add("screen")
            }
            AnalyticsEvent.screen_calendar_item -> {
                // The cast throws if "item" is missing or is not a CalendarItem, so callers must
                // pass the item for this event.
                val item = params["item"] as CalendarItem
                record = buildDefaultParams()
                record.add("calendar_item")
                record.add(item.calendar_id.toString())
                record.add("screen")
            }
            // Although tapped on home, this event is recorded under the "search" area with a fixed
            // "by_location" detail.
            AnalyticsEvent.action_home_tap_search_location -> {
                record = buildDefaultParams()
                record.add("search")
                record.add("by_location")
                record.add("tap")
            }
            AnalyticsEvent.action_home_tap_calendar_item -> {
                record = buildDefaultParams()
                record.add("home")
                // The detail field is left empty, so this record has a blank value between "home"
                // and "tap".
                record.add("")
                record.add("tap")
            }
            AnalyticsEvent.action_home_tap_more -> {
                // Only the first word of the panel name is kept and lowercased: "Top Games" gives
                // "top", and the record detail becomes "more_top".
                val panelName = params["panel_name"].toString()
                record = buildDefaultParams()
                record.add("home")
                record.add(
                    "more_" +
                            panelName.split(" ")[0].lowercase(Locale.getDefault())
                )
                record.add("tap")
            }
            AnalyticsEvent.action_home_tap_panel -> {
                val panelName = params["panel_name"].toString()
                record = buildDefaultParams()
                record.add("home")
                record.add(
                    "panel_" +
                            panelName.split(" ")[0].lowercase(Locale.getDefault())
                )
                record.add("tap")
            }
            // Here the first event field is the calendar id rather than an area name, for example
            // "42, add_collection, tap" after the default fields.
            AnalyticsEvent.action_calendar_item_tap_add -> {
                val calendarId = if (params["calendar_id"] != null)
                    params["calendar_id"].toString() else ""
                record = buildDefaultParams()
                record.add(calendarId)
                record.add("add_collection")
                record.add("tap")
            }
            AnalyticsEvent.action_calendar_tap_game -> {
                // The key here is "contentId" in camel case, unlike the snake_case keys that the
                // other branches read.
                val contentId = if (params["contentId"] != null)
                    params["contentId"].toString() else ""
                record = buildDefaultParams()
                record.add("my_calendar")
                record.add(contentId)
                record.add("tap")
            }
            AnalyticsEvent.action_collection_tap_game -> {
                // As in the calendar item branch, the cast throws when "item" is absent or is not
                // a Game.
                val game = params["item"] as Game
                val gameId = game.id.toString()
                record = buildDefaultParams()
                record.add("collection")
                record.add(gameId)
                record.add("tap")
            }
            AnalyticsEvent.action_collection_delete -> {
                val calendarId = if (params["calendar_id"] != null)
                    params["calendar_id"].toString() else ""
                record = buildDefaultParams()
                record.add(calendarId)
                record.add("delete_collection")
                record.add("tap")
            }
            AnalyticsEvent.action_search_tap_media -> {
                // A missing media name still produces the prefix, giving the detail "by_media_"
                // with nothing after it.
                val mediaName = if (params["media_name"] != null)
                    params["media_name"].toString() else ""
                record = buildDefaultParams()
                record.add("search")
                record.add("by_media_$mediaName")
                record.add("tap")
            }
            AnalyticsEvent.action_search_tap_sport -> {
                record = buildDefaultParams()
                record.add("search")
                record.add("by_sport")
                record.add("tap")
            }
            AnalyticsEvent.action_search_tap_tp -> {
                record = buildDefaultParams()
                record.add("search")
                record.add("by_team_player")
                record.add("tap")
            }
            AnalyticsEvent.action_search_tap_tl -> {
                record = buildDefaultParams()
                record.add("search")
                record.add("by_tournament_league")
                record.add("tap")
            }
            AnalyticsEvent.action_search_tap_today -> {
                record = buildDefaultParams()
                record.add("search")
                record.add("by_today")
                record.add("tap")
            }
            AnalyticsEvent.action_search_tap_weekend -> {
                record = buildDefaultParams()
                record.add("search")
                record.add("by_weekend")
                record.add("tap")
            }
            AnalyticsEvent.action_search_tap_league -> {
                record = buildDefaultParams()
                record.add("search")
                record.add("by_league")
                record.add("tap")
            }
            AnalyticsEvent.action_search_tap_calendar -> {
                record = buildDefaultParams()
                record.add("search")
                record.add("by_calendar")
                record.add("tap")
            }
            AnalyticsEvent.action_click_game_detail_url -> {
                // A null url is recorded as an empty detail rather than the text "null".
                val url = if (params["url"] != null)
                    params["url"].toString() else ""
                record = buildDefaultParams()
                record.add("game_detail")
                record.add(url)
                record.add("tap")
            }
            // Banner impressions use "imp" as the action kind; only the feature-top and search-top
            // banners are sent here, and other banner events fall through to the else branch.
            AnalyticsEvent.imp_banner_feature_top -> {
                record = buildDefaultParams()
                record.add("home")
                record.add(event.eventName())
                record.add("imp")
            }
            AnalyticsEvent.action_banner_tap_feature_top -> {
                record = buildDefaultParams()
                record.add("home")
                record.add(event.eventName())
                record.add("tap")
            }
            AnalyticsEvent.imp_banner_search_top -> {
                record = buildDefaultParams()
                record.add("search")
                record.add(event.eventName())
                record.add("imp")
            }
            AnalyticsEvent.action_banner_tap_search_top -> {
                record = buildDefaultParams()
                record.add("search")
                record.add(event.eventName())
                record.add("tap")
            }
            else -> {}
        }
        // joinToString uses ", " as the separator, so a record might read "10, 1.0, android 12,
        // <timestamp>, home, screen_home, screen" (the event name stands where eventName() puts
        // it).
        if (record.size != 0) {
            recorder.saveRecord(
                record.joinToString(),
                AppConfig.kinesisStreamName
            )
            // Submission is network work, so it runs in a coroutine and trackEvent returns before
            // it finishes; records that fail to send stay saved in the cache directory.
            GlobalScope.launch {
                try {
                    // Sends every record saved so far, not only the one just added.
                    recorder.submitAllRecords()
                } catch (e: AmazonClientException) {
                    // Only AmazonClientException is caught and logged; other exceptions are not
                    // handled in this block.
                    Log.d("Kinesis Exception", e.toString())
                }
            }
        }
    }
}
