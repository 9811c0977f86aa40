/*
 * Holds a ticket with its sale window and links, and opens it in an installed app or on the web.
 * openService picks the route through openableApp, which checks this ticket's url_scheme and then
 * its TicketInfo's; each open method then tries the ticket's own link and also delegates to
 * TicketInfo.
 */
package com.taltebex.entity

import android.content.Intent
import android.net.Uri
import com.taltebex.application.TaltebexApplication
import org.joda.time.DateTime
import util.UrlOpener

/**
 * チケット
 */
class Ticket {
    var id: Int = 0
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime
    var name: String = ""
    var ticket_info: TicketInfo? = null
    var access: String = ""
    var url_scheme: String = ""
    var start_at: DateTime?= null
    var end_at: DateTime? = null
    var comment: String = ""

    /**
     * True when an installed activity handles url_scheme as a VIEW intent; otherwise the
     * TicketInfo answers, and a missing one means false.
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

        val ret = ticket_info?.openableApp() ?: return false

        return ret
    }

    fun saleEnd(): Boolean {
        val now = DateTime()

        val endAt = this.end_at
        // An end time equal to now already counts as ended.
        return endAt != null && endAt.compareTo(now) <= 0
    }

    /**
     * A null start_at is never on sale, and a null end_at leaves the sale open; with start in the
     * past and no end, this returns true.
     */
    fun onSale(): Boolean {
        val now = DateTime()

        val startAt = this.start_at
        if (startAt == null || startAt.compareTo(now) > 0) {
            return false
        }

        val endAt = this.end_at
        return endAt == null || endAt.compareTo(now) > 0
    }

    /**
     * 販売開始前かチェック
     */
    fun onSaleBefore(): Boolean {
        val now = DateTime()

        val startAt = this.start_at
        return startAt != null && startAt.compareTo(now) > 0
    }

    fun openService() {
        if (openableApp()) {
            // アプリを開く
            openApp()
        } else {
            // Webを開く
            openWeb()
        }
    }

    /**
     * Both links may open in one call: the ticket's access URL and then the seller's web URL.
     */
    fun openWeb() {
        if (!access.isBlank()) {
            UrlOpener.open(TaltebexApplication.context, access)
        }
        ticket_info?.openWeb(this)

    }

    fun openApp() {
        if (openableApp()) {
            UrlOpener.open(TaltebexApplication.context, url_scheme)
        }

        ticket_info?.openApp(this)
    }

    /**
     * A null ticket_info adds nothing; otherwise its url or a resolvable app scheme counts.
     */
    fun hasLink(): Boolean {
        return (!access.isBlank()
                || !url_scheme.isBlank()
                || ticket_info?.hasLink() ?: false)
    }
}
