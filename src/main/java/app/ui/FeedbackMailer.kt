/*
 * Opens a chooser for composing an email through a mailto: URI with ACTION_SENDTO. The recipient
 * is either the admin address from resources or an address given by the caller as a mailto string.
 * Both paths prefix the subject with the user id in brackets, using 0 when there is none. The
 * address, subject and body are each URL-encoded before being joined into the URI.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.taltebex.android.R
import prefs.AppVersionProvider

class FeedbackMailer(
    private val context: Context,
) {
    fun sendFeedback(
        title: String,
        body: String,
    ) {
        val intent = Intent().apply {
            action = Intent.ACTION_SENDTO

            data = Uri.parse(
                StringBuilder()
                    .append("mailto:")
                    .append(Uri.encode(context.getString(R.string.admin_email)))
                    .append("?subject=")
                    .append(Uri.encode("[%d]%s".format(AppVersionProvider(context).userId ?: 0, title)))
                    .append("&body=")
                    .append(Uri.encode(body))
                    .toString(),
            )
        }

        context.startActivity(Intent.createChooser(intent, null))
    }

    fun sendFeedbackTo(
        title: String,
        body: String,
        mailTo: String,
    ) {
        val intent = Intent()
        intent.action = Intent.ACTION_SENDTO

        intent.data = Uri.parse(
            StringBuilder()
                .append("mailto:")
                .append(Uri.encode(mailTo.substring(7)))
                .append("?subject=")
                .append(Uri.encode("[%d]%s".format(AppVersionProvider(context).userId ?: 0, title)))
                .append("&body=")
                .append(Uri.encode(body))
                .toString(),
        )
        context.startActivity(Intent.createChooser(intent, null))
    }
}
