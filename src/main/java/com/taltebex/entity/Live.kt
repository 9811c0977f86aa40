/*
 * Describes one live broadcast and decides how to open it: in an app through url_scheme, or on the
 * web through url. Each opener tries the broadcast's own scheme or URL first and otherwise hands
 * off to the attached LiveInfo. An app counts as available when the package manager finds any
 * activity for a VIEW intent on the scheme. Each launch made here first tracks a detail-URL click
 * event.
 */
package com.taltebex.entity

import android.content.Intent
import android.net.Uri
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.taltebex.application.TaltebexApplication
import org.joda.time.DateTime
import util.UrlOpener

/**
 * ライブ配信メタ情報
 */
class Live {
    var id: Int = 0
    var live_type_id: Int = 0
    var live_type: LiveType? = null
    var live_info: LiveInfo? = null
    var url: String = ""
    var url_scheme: String = ""
    var is_live: Boolean = false
    var is_reair: Boolean = false
    var is_live_until_end: Boolean = false
    var is_recording: Boolean = false
    var free_text : String? = ""
    var pay_charge: String = ""
    var status_string: String = ""
    var start_at: DateTime? = null
    var end_at: DateTime? = null
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime

    fun hasLink(): Boolean {
        // A link exists when the web URL is set, when an app can open the scheme, or when the
        // attached info has either; with no info, only the first two count.
        return url.isNotBlank() || openableApp() || live_info?.hasLink() ?: false
    }

    fun isFree(): Boolean {
        // Any pay_charge other than "unset" decides the result directly, and only "free" gives
        // true; for example, "" gives false without asking live_info.
        if (pay_charge != "unset") return pay_charge == "free"
        return live_info?.isFree() ?: false
    }

    fun openApp() {
        val scheme = url_scheme
        val ownHandled = scheme.isNotBlank() && TaltebexApplication.instance.packageManager
            .queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(scheme)), 0).size > 0
        // The own scheme is opened when some app handles it, or when the info has no openable app
        // of its own; in every other case the info opens its own scheme.
        if (scheme.isNotBlank() && (ownHandled || live_info?.openableApp() != true)) {
            AnalyticsTracker().track(AnalyticsEvent.action_click_game_detail_url, mapOf("url" to scheme))
            UrlOpener.open(TaltebexApplication.instance, scheme)
        } else {
            live_info?.openApp(this)
        }
    }

    fun openService() {
        // Prefers an app whenever this broadcast or its info has one that can open the scheme.
        if (openableApp()) {
            openApp()
        } else {
            openWeb()
        }
    }

    fun openWeb() {
        val u = url
        if (u.isNotBlank()) {
            AnalyticsTracker().track(AnalyticsEvent.action_click_game_detail_url, mapOf("url" to u))
            UrlOpener.open(TaltebexApplication.instance, u)
        } else {
            live_info?.openWeb(this)
        }
    }

    fun openableApp(): Boolean {
        val scheme = url_scheme
        if (scheme.isNotBlank()) {
            val uri = Uri.parse(scheme)
            val context = TaltebexApplication.instance

            val apps = context.packageManager.queryIntentActivities(
                Intent(Intent.ACTION_VIEW, uri),
                0
            )

            if (apps.size > 0) {
                return true
            }
        }
        // Reached when the own scheme is blank or no app handles it.
        return live_info?.openableApp() ?: false
    }

    val isLiveService: Boolean
        get() = this.live_type_id == 14
}
