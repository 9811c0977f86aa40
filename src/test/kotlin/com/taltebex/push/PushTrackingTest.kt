/*
 * Tests push handling and tracking: the app's Firebase messaging service, found through the
 * manifest, is fed RemoteMessages and new tokens, and the notifications it posts and the intents
 * behind their taps are read back from Robolectric's shadows. Other tests check that a launch
 * reaches Repro, PayloadBridge, ThirdEventTracker, KinesisRecorder, Tracker and the server's
 * events, that the recommended push switch is stored and sent to Repro, that a Facebook link is
 * posted and removed at logout, and how APIError reads error bodies. The recorders are read
 * through their classes and keep entries between tests, so tests clear them first or compare
 * against the state they find.
 */
package com.taltebex.push

import analytics.AnalyticsEvent
import analytics.PayloadBridge
import analytics.ThirdEventTracker
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import app.ui.AppConfig
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.taltebex.AppRun
import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication
import com.taltebex.common.FacebookAuthTask
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.collection.CollectionSettingListActivity
import com.taltebex.feature.game.GameActivity
import com.taltebex.feature.search.TodayGameListActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.firebase.NotificationData
import com.taltebex.firebase.TaltebexFirebaseMessagingService
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.response.APIError
import com.taltebex.net.service.AuthService
import io.repro.android.Repro
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppVersionProvider
import prefs.TutorialPreferences
import push.recommend.RecommendPushRepository
import retrofit2.Response
import storage.UuidProvider
import tracking.Tracker
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushTrackingTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The service the manifest registers for Firebase's messages, started as Android starts it: after Firebase's provider. */
    private fun service(): FirebaseMessagingService {
        AppRun.server
        // Firebase is set up through its content provider only when no FirebaseApp exists yet, so
        // later calls in the same process reuse the first one.
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.taltebex.android.firebaseinitprovider")
        }
        // single() requires exactly one service in the app's package to handle the messaging
        // action; that class is then built and created through Robolectric.
        val name = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>).create().get()
    }

    private fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("1@gcm.googleapis.com").setData(mapOf(*data)).build()

    /** The notification on show and the intent its tap sends. */
    private fun posted(): Pair<Notification, Intent> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().let { it to shadowOf(it.contentIntent).savedIntent }

    private fun login(): apiserver.ApiServer.User {
        // also runs before blockingGet subscribes, so the server is read before the login request
        // is sent.
        val r = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).uuid).also { AppRun.server }.blockingGet()
        AppVersionProvider(app).saveLogin(r.token, r.user)
        return AppRun.server.user(r.token)!!
    }

    @Test
    fun deepLinkMessageNotifiesAndItsTapOpensTheLink() {
        val link = "http://127.0.0.1:18733/search/today"
        val service = service()
        // For a Repro message the sender id and URL travel as extras on the tap intent.
        service.onMessageReceived(message("repro" to "r-1", "rpr_body" to "本日の試合", "rpr_url" to link))
        posted().second.let {
            assertEquals("r-1", it.getStringExtra(TaltebexFirebaseMessagingService.KEY_SENDER))
            assertEquals(Uri.parse(link), it.getParcelableExtra<Uri>(TaltebexFirebaseMessagingService.KEY_URL))
        }
        // The message is also handed to Repro's own push recording.
        assertEquals("r-1", Repro.receivedPushNotifications.last().getString("repro"))

        service.onMessageReceived(message("data" to """{"title":"今日の試合","body":"見逃すな","deeplink":"$link"}"""))
        // posted() uses single(), so this passes only if the new notification replaced the Repro
        // one instead of adding a second.
        val (n, tap) = posted()
        assertEquals("今日の試合", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("見逃すな", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap opens CalendarActivity carrying NotificationData; launching it with that intent
        // then forwards to the deep link's screen.
        assertEquals(CalendarActivity::class.java.name, tap.component!!.className)
        assertEquals(link, tap.getParcelableExtra<NotificationData>(TaltebexFirebaseMessagingService.KEY_DATA)!!.deeplink)
        AppRun.launch(CalendarActivity::class.java, tap)
        assertTrue(AppRun.next() is TodayGameListActivity)
    }

    @Test
    fun malformedJsonIsDroppedAndTheReproMessageStillNotifies() {
        val service = service()
        // Data that is not JSON posts nothing; otherwise posted() below would find two
        // notifications and fail.
        service.onMessageReceived(message("data" to "not json"))
        // An unreadable rpr_picture does not stop the Repro notification.
        service.onMessageReceived(message("repro" to "r-2", "rpr_body" to "試合開始", "rpr_picture" to "not json"))
        assertEquals("r-2", posted().second.getStringExtra(TaltebexFirebaseMessagingService.KEY_SENDER))
    }

    @Test
    fun gameOnlyMessageOpensTheGame() {
        service().onMessageReceived(message("data" to """{"body":"試合開始","game_id":4}"""))
        val (n, tap) = posted()
        // With no title in the data, the app name is used as the title.
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE))
        AppRun.launch(CalendarActivity::class.java, tap)
        val game = AppRun.next()
        assertTrue(game is GameActivity)
        // The game_id from the data reaches GameActivity as EXTRA_GAME_ID.
        assertEquals(4, game!!.intent.getIntExtra(GameActivity.EXTRA_GAME_ID, 0))
    }

    @Test
    fun newTokenGoesToReproAndTheServer() {
        // The new token goes both to Repro and to the server's token list.
        service().onNewToken("token-13")
        assertEquals("token-13", Repro.pushRegistrationId)
        assertTrue(AppRun.waitFor { AppRun.server.tokens().any { it["token"] == "token-13" } })
    }

    @Test
    fun launchReachesEveryTrackerAndTheProfiles() {
        // These recorders keep events between tests, so they are emptied before the launch under
        // test.
        Repro.trackedEvents.clear(); Repro.userProfiles.clear(); PayloadBridge.events.clear(); ThirdEventTracker.events.clear()
        KinesisRecorder.submittedRecords.clear()
        TutorialPreferences(app).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        val user = login()
        AppRun.launch(SplashActivity::class.java)
        val cal = AppRun.next() as CalendarActivity
        // Tracker's last entry is the user's id as a string.
        assertEquals(user.id.toString(), Tracker.tracked.last())
        assertTrue(AppRun.waitFor { Repro.userProfiles["おすすめPUSH通知受取"] != null })
        // The banner loads asynchronously; it is captured so its id can be matched in the tap
        // event.
        assertTrue(AppRun.waitFor { cal.bottomButtonBanner != null })
        val banner = cal.bottomButtonBanner!!
        // Tapping profileView should report a banner tap whose banner_id is the banner's id as a
        // string.
        cal.binding.profileView.performClick()
        assertTrue(AppRun.waitFor {
            AppRun.server.events().map { it["event"] as Map<*, *> }.any { it["banner_type"] == "action_banner_tap_my_cal_btm" && it["banner_id"] == banner.id.toString() }
        })
        assertTrue(Repro.trackedEvents.map { it.key }.containsAll(listOf("【画面】MYカレンダー", "【タップ】バナー＿マイカレンダー下ボタン")))
        for (events in listOf(PayloadBridge.events, ThirdEventTracker.events)) {
            assertTrue(events.map { it.first }.containsAll(listOf(AnalyticsEvent.screen_my_calendar, AnalyticsEvent.action_banner_tap_my_cal_btm)))
        }
        assertTrue(AppRun.waitFor {
            // The Kinesis record for the calendar screen must go to the configured stream, its
            // value ending with the listed comma-separated fields.
            KinesisRecorder.submittedRecords.any { it.key == AppConfig.kinesisStreamName && it.value.endsWith(", my_calendar, screen_my_calendar, screen") }
        })
    }

    @Test
    fun recommendPushSwitchIsStoredAndSentToRepro() {
        login()
        val screen = AppRun.launch(CollectionSettingListActivity::class.java)
        // Depth-first search returning the first SwitchCompat in the view tree, or null when there
        // is none.
        fun switch(v: View): SwitchCompat? = v as? SwitchCompat ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switch(g.getChildAt(it)) } }
        // DataStore is one store per process, which Robolectric shares between tests: start from what it holds.
        assertTrue(AppRun.waitFor { switch(screen.window.decorView) != null })
        val was = switch(screen.window.decorView)!!.isChecked
        switch(screen.window.decorView)!!.performClick()
        assertTrue(AppRun.waitFor { Repro.userProfiles["おすすめPUSH通知受取"] == if (was) "なし" else "あり" })
        // The repository's first emitted value must be the opposite of the starting state.
        assertEquals(!was, runBlocking { RecommendPushRepository(app, GlobalScope).observeRecommendPushEnabled().first() })
    }

    @Test
    fun facebookLinkIsPostedAndDroppedAtLogout() {
        val user = login()
        TaltebexApplication.fbIdMap = hashMapOf("77" to "Hanako")
        // Linking sends this account id and the keys of fbIdMap as the friend ids, here ["77"].
        FacebookAuthTask("1234", "Taro", null).execute()
        assertTrue(AppRun.waitFor { user.facebook["fb_id"] == "1234" })
        assertEquals(listOf("77"), user.facebook["fb_ids"])
        // Login starts the friends fetch (Facebook's servers can't be reached here); logout unlinks.
        AccessToken.setCurrentAccessToken(AccessToken("t", FacebookSdk.getApplicationId(), "1234", listOf("user_friends"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null))
        // Clearing the current token is the logout that removes the link.
        AccessToken.setCurrentAccessToken(null)
        assertTrue(AppRun.waitFor { user.facebook.isEmpty() })
        // Trackers of earlier tests' Application objects got the logout too: let their tasks end within this test.
        FutureTask {}.also { AsyncTask.SERIAL_EXECUTOR.execute(it) }.get(15, TimeUnit.SECONDS)
    }

    @Test
    fun apiErrorWithAnUnreadableBodyIsADecodeError() {
        fun create(code: Int, body: String) =
            APIError.create(app, HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"), body))))
        // An empty body, a JSON null or a non-numeric error_code all fail decoding and fall back
        // to the generic unknown_error message.
        for (body in listOf("", "null", """{"error_code":"x"}""")) {
            val e = create(500, body)
            assertEquals(APIError.ErrorCode.RESPONSE_DECODE_ERROR, e.errorCode())
            assertEquals(app.getString(R.string.unknown_error), e.error_message)
        }
        // A readable body keeps its own code and message; this one maps to MAINTAINANCE_MODE.
        create(503, """{"error_code":10001,"error_message":"m"}""").let {
            assertEquals(APIError.ErrorCode.MAINTAINANCE_MODE, it.errorCode())
            assertEquals("m", it.error_message)
        }
    }
}
