/*
 * Turns incoming data-only push messages into one high-priority system notification that opens
 * CalendarActivity. onMessageReceived checks two payload keys independently. A "repro" key marks
 * the push received in Repro and builds a notification from rpr_* keys, with an optional large
 * image fetched through Fresco. A "data" key holds JSON that Moshi decodes into NotificationData,
 * which is parceled into the intent. Both paths end in sendNotification(Notification), which makes
 * sure the channel exists and replaces whatever is shown under the shared fixed id, so a message
 * with both keys leaves only the one posted last.
 */
package com.taltebex.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication
import com.taltebex.feature.calendar.CalendarActivity
import com.squareup.moshi.Moshi

import io.repro.android.Repro

import com.facebook.drawee.backends.pipeline.Fresco

import com.facebook.imagepipeline.common.Priority

class TaltebexFirebaseMessagingService : TaltebexFirebaseInstanceIDService() {

    companion object {

        /**
         * One fixed id is shared by every notification this service posts, so each new post
         * replaces the previous one.
         */
        val NOTIFICATION_ID: Int = 10000
        /**
         * The channel is created on demand in sendNotification on API 26 and up, and every builder
         * sets this id.
         */
        val CHANNEL_ID = "channel_id"

        /**
         * These are the intent extra keys: KEY_DATA carries a parceled NotificationData, KEY_URL a
         * Uri parsed from rpr_url, and KEY_SENDER the raw "repro" value.
         */
        val KEY_DATA = "data"
        val KEY_URL = "url"
        val KEY_SENDER = "sender"
    }


    /**
     * Channels exist only from API 26, so creation is guarded by version and skipped once the
     * channel is registered. Calling cancel and then notify with the same id leaves at most one
     * notification from this service at a time.
     */
    private fun sendNotification(notification: Notification) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(CHANNEL_ID, getString(R.string.push_notification), NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
        }
        notificationManager.cancel(NOTIFICATION_ID)
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Reads only string keys from the data map. A missing rpr_title falls back to the app name,
     * while a missing rpr_body leaves the text null.
     */
    private fun sendNotificationFromRepro(message: RemoteMessage) {
        var title = message.data["rpr_title"]
        val body = message.data["rpr_body"]

        val urlString = message.data["rpr_url"]
        val pictureString = message.data["rpr_picture"]
        val sender = message.data["repro"]
        var imageUrlString: String? = null
        // Only url from the picture JSON is used. Malformed JSON leaves no image, and the
        // notification is posted without one.
        pictureString?.let { pictureJson ->
            try {
                Moshi.Builder().build().adapter(ReproNotificationPhotoData::class.java).fromJson(pictureJson).let {
                    imageUrlString = it?.url
                }
            } catch (e: Exception) {
                timber.log.Timber.w(e)
            }
        }

        val intent = Intent(this, CalendarActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra(KEY_SENDER, sender)
            urlString?.let {
                putExtra(KEY_URL, Uri.parse(it))
            }
        }
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
        // activity, so only the latest extras are delivered. FLAG_IMMUTABLE is added only from API
        // 23.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT)
        val notificationBuilder = NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.icon_info_fill)
            .setContentTitle(title ?: TaltebexApplication.context.resources.getString(R.string.app_name))
            .setContentText(body)
            .setTicker(body)
            .setAutoCancel(true)
            .setChannelId(CHANNEL_ID)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // With an image, the notification is posted later, from the bitmap callback. The return
        // skips the plain post here; a null bitmap or a failed load posts it without the image.
        imageUrlString?.let { urlString ->
            val request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(urlString))
                .setRequestPriority(Priority.HIGH)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build()

            // FULL_FETCH allows a network download. CallerThreadExecutor runs the callbacks on
            // whatever thread finishes the fetch, so the notification is posted after this method
            // has already returned.
            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this)
            dataSource.subscribe(object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    bitmap?.let { imageBitmap ->
                        notificationBuilder.setLargeIcon(imageBitmap)
                    }
                    notificationBuilder.build().apply {
                        sendNotification(this)
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) {
                    // The notification is shown without the image when the image cannot be loaded
                    notificationBuilder.build().apply {
                        sendNotification(this)
                    }
                }
            }, com.facebook.common.executors.CallerThreadExecutor.getInstance())
            return
        }

        notificationBuilder.build().apply {
            sendNotification(this)
        }
    }

    /**
     * Posts a notification only when the title or the body has non-whitespace text; for example,
     * title " " with an empty body is dropped. An empty title falls back to the app name, but a
     * whitespace-only title beside a real body is shown as it is.
     */
    private fun sendNotification(data: NotificationData) {
        if (data.body.isBlank() && data.title.isBlank()) {
            return
        }

        val intent = Intent(this, CalendarActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The whole NotificationData travels as a Parcelable extra, which is why that class
            // implements Parcelable.
            putExtra(KEY_DATA, data)
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT)
        NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.icon_info_fill)
            .setContentTitle(if (data.title.isEmpty()) TaltebexApplication.context.resources.getString(R.string.app_name) else data.title)
            .setContentText(data.body)
            .setTicker(data.body)
            .setAutoCancel(true)
            .setChannelId(CHANNEL_ID)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build().apply {
                sendNotification(this)
            }
    }

    /**
     * Only data-only messages, with no notification block and a non-empty data map, are handled
     * here. The repro and data branches are not exclusive, so a message that carries both keys
     * posts twice under the same id.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        timber.log.Timber.d("firebase gcm ")
        message?.let {
            if (it.notification == null && it.data.isNotEmpty()) {
                timber.log.Timber.d("Message data payload: ${it.data}")
                val data = it.data
                val reproString = data["repro"]
                reproString?.let { repro ->
                    val bundle = Bundle()
                    bundle.putString("repro", repro)
                    Repro.markPushNotificationReceived(this, bundle)

                    sendNotificationFromRepro(it)
                }
                val dataString = data["data"]
                dataString?.let {
                    try {
                        // Malformed JSON throws and is logged below, and a JSON null decodes to
                        // null; in both cases nothing is posted.
                        Moshi.Builder().build().adapter(NotificationData::class.java).fromJson(it).let { data ->
                            data?.let {
                                sendNotification(it)
                            }
                        }
                    } catch (e: Exception) {
                        timber.log.Timber.w(e)
                    }
                }
            }
        }
    }
}
