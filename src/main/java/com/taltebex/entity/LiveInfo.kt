/*
 * Holds service-level link and price data for a live broadcast; Live falls back to it when the
 * broadcast lacks its own URL, scheme or price. Each opener launches only when its target exists,
 * and it tracks a detail-URL click event before launching.
 */
package com.taltebex.entity

import android.content.Intent
import android.net.Uri
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.taltebex.application.TaltebexApplication
import org.joda.time.DateTime
import util.UrlOpener

class LiveInfo {
    var id: Int = 0
    var name: String = ""
    var url: String = ""
    var url_scheme: String = ""
    var image: String = ""
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime
    var pay_charge: String = ""

    fun isFree(): Boolean {
        // A blank pay_charge counts as not free; otherwise only "free" counts as free.
        return if (pay_charge.isNotBlank()) {
            pay_charge == "free"
        } else false
    }

    fun openApp(live: Live) {
        // Does nothing when no installed activity handles the scheme.
        if (this.openableApp()) {
            val u = this.url_scheme
            AnalyticsTracker().track(AnalyticsEvent.action_click_game_detail_url, mapOf("url" to u))
            UrlOpener.open(TaltebexApplication.instance, u)
        }
    }

    fun openWeb(live: Live) {
        val u = this.url
        // Only a non-empty url is opened. The check here is on length, whereas Live.openWeb checks
        // for a blank URL.
        if (u.length > 0) {
            AnalyticsTracker().track(AnalyticsEvent.action_click_game_detail_url, mapOf("url" to u))
            UrlOpener.open(TaltebexApplication.instance, u)
        }
    }

    fun openableApp(): Boolean {
        val scheme = this.url_scheme
        if (scheme.isNotBlank()) {
            val url = Uri.parse(scheme)
            val context = TaltebexApplication.instance

            // Flag 0 adds no match filters, and finding any handler is enough.
            val apps = context.packageManager.queryIntentActivities(
                Intent(Intent.ACTION_VIEW, url),
                0
            )
            if (apps.size > 0) {
                return true
            }
        }
        return false
    }

    fun hasLink(): Boolean {
        // The URL is checked first, so the package manager is queried only when url is blank.
        return url.isNotBlank() || openableApp()
    }
}
