/*
 * Describes a ticket seller with web and app links, which Ticket uses when opening a purchase
 * route.
 */
package com.taltebex.entity

import android.content.Intent
import android.net.Uri
import com.taltebex.application.TaltebexApplication
import org.joda.time.DateTime
import util.UrlOpener

/**
 * チケット販売先
 */
class TicketInfo {
    var id: Int = 0
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime
    var name: String = ""
    var url: String = ""
    var url_scheme: String = ""
    var image: String = ""

    var is_partner: Boolean = true

    fun openApp(ticket: Ticket) {
        if (openableApp()) {
            UrlOpener.open(TaltebexApplication.context, url_scheme)
        }
    }

    fun openWeb(ticket: Ticket) {
        if (!url.isBlank()) {
            UrlOpener.open(TaltebexApplication.context, url)
        }
    }

    /**
     * Asks PackageManager for activities that accept url_scheme as a VIEW intent; a blank scheme
     * or no match gives false.
     */
    fun openableApp(): Boolean {

        if (!url_scheme.isBlank()) {
            val appUri = Uri.parse(url_scheme)

            val pm = TaltebexApplication.context.packageManager
            val info = pm.queryIntentActivities(Intent(Intent.ACTION_VIEW, appUri), 0)

            if (info.size > 0) {
                return true
            }
        }

        return false
    }

    /**
     * Unlike Ticket.hasLink, a url_scheme counts here only when an installed app can handle it.
     */
    fun hasLink(): Boolean {
        return !url.isBlank() || openableApp()
    }
}
