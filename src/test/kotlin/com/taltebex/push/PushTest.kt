package com.taltebex.push

import analytics.AnalyticsEvent
import analytics.PayloadBridge
import analytics.ThirdEventTracker
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.taltebex.AppRun
import com.taltebex.application.TaltebexApplication
import com.taltebex.common.FacebookAuthTask
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.game.GameActivity
import com.taltebex.feature.search.TodayGameListActivity
import com.taltebex.feature.splash.SplashActivity
import com.taltebex.firebase.NotificationData
import com.taltebex.firebase.TaltebexFirebaseMessagingService
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.service.AuthService
import io.repro.android.Repro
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
import storage.UuidProvider

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The registered messaging service, started as Firebase starts it (after its provider). */
    private fun service(): TaltebexFirebaseMessagingService {
        AppRun.server
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.taltebex.android.firebaseinitprovider")
        }
        return Robolectric.buildService(TaltebexFirebaseMessagingService::class.java).create().get()
    }

    private fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("sender@gcm.googleapis.com").setData(mapOf(*data)).build()

    private fun posted(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun login(): apiserver.ApiServer.User {
        val r = RetrofitFactory.instance().create(AuthService::class.java).loginGuest(UuidProvider(app).uuid).also { AppRun.server }.blockingGet()
        AppVersionProvider(app).saveLogin(r.token, r.user)
        return AppRun.server.user(r.token)!!
    }

    @Test
    fun deepLinkMessageNotifiesAndItsTapOpensTheLink() {
        val link = "http://127.0.0.1:18733/search/today"
        service().onMessageReceived(message("data" to """{"title":"今日の試合","body":"見逃すな","deeplink":"$link"}"""))
        val n = posted().single()
        println("DBG " + n.extras)
        assertEquals("今日の試合", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("見逃すな", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(CalendarActivity::class.java.name, tap.component!!.className)
        assertEquals(link, tap.getParcelableExtra<NotificationData>(TaltebexFirebaseMessagingService.KEY_DATA)!!.deeplink)
        AppRun.launch(CalendarActivity::class.java, tap)
        assertTrue(AppRun.next() is TodayGameListActivity)
    }

    @Test
    fun gameOnlyMessageOpensTheGame() {
        service().onMessageReceived(message("data" to """{"title":"","body":"試合開始","game_id":4}"""))
        val n = posted().single()
        println("DBG " + n.extras)
        AppRun.launch(CalendarActivity::class.java, shadowOf(n.contentIntent).savedIntent)
        val game = AppRun.next()
        assertTrue(game is GameActivity)
        assertEquals(4, game!!.intent.getIntExtra(GameActivity.EXTRA_GAME_ID, 0))
    }

    @Test
    fun reproMessageWithPicture() {
        service().onMessageReceived(message("repro" to "r-1", "rpr_title" to "T", "rpr_body" to "B",
            "rpr_url" to "http://127.0.0.1:18733/search/today", "rpr_picture" to """{"type":"image","url":"http://127.0.0.1:18733/static/push.png"}"""))
        val ok = AppRun.waitFor { posted().isNotEmpty() }
        println("DBG repro ok=$ok " + Repro.receivedPushNotifications + " " + posted().map { it.extras })
        val n = posted().single()
        println("DBG large " + n.getLargeIcon())
        val tap = shadowOf(n.contentIntent).savedIntent
        println("DBG tap " + tap.extras)
    }

    @Test
    fun newTokenGoesToReproAndTheServer() {
        service().onNewToken("token-13")
        assertEquals("token-13", Repro.pushRegistrationId)
        assertTrue(AppRun.waitFor { AppRun.server.tokens().any { it["token"] == "token-13" } })
    }

    @Test
    fun trackedEventReachesEveryTracker() {
        Repro.trackedEvents.clear(); PayloadBridge.events.clear(); ThirdEventTracker.events.clear(); KinesisRecorder.submittedRecords.clear()
        TutorialPreferences(app).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)
        val user = login()
        AppRun.launch(SplashActivity::class.java)
        val cal = AppRun.next() as CalendarActivity
        println("DBG repro " + Repro.trackedEvents.map { it.key } + " profiles " + Repro.userProfiles + " badge " + tracking.Tracker.tracked + " user " + user.id)
        println("DBG payload " + PayloadBridge.events.map { it.first } + " third " + ThirdEventTracker.events.map { it.first })
        AppRun.waitFor(3000) { false }
        println("DBG kinesis " + KinesisRecorder.submittedRecords + " saved " + KinesisRecorder.savedRecords)
        println("DBG events " + AppRun.server.events() + " banner " + cal.bottomButtonBanner)
    }

    @Test
    fun facebook() {
        val user = login()
        AppRun.launch(SplashActivity::class.java)
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "1234", listOf("user_friends"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        AccessToken.setCurrentAccessToken(token)
        AppRun.waitFor(5000) { false }
        println("DBG fb map " + TaltebexApplication.fbIdMap + " server " + user.facebook)
        FacebookAuthTask("1234", "Taro", null).execute()
        println("DBG fbauth " + AppRun.waitFor { user.facebook.isNotEmpty() } + " " + user.facebook)
        AccessToken.setCurrentAccessToken(null)
        println("DBG fbdel " + AppRun.waitFor { user.facebook.isEmpty() } + " " + user.facebook)
    }
}
