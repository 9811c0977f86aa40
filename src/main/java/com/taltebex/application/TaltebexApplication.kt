/*
 * Starts the app process: onCreate publishes the instance and context through the companion,
 * registers lifecycle callbacks, sets up Adjust attribution and the default Realm, initializes
 * PayloadBridge and Repro, and then wires up Facebook login. The shared fbIdMap maps friend ids to
 * names from the Graph friends request. It is replaced by an empty map whenever no usable token
 * exists, the response has no JSON, or the tracker sees a logout. Token changes drive a refetch,
 * and a logout also starts DeleteFbAuthTask.
 */
package com.taltebex.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.taltebex.android.R
import com.taltebex.common.DeleteFbAuthTask
import com.taltebex.common.FacebookProfileFetchTask
import com.taltebex.realm.TaltebexMigration

import io.realm.Realm
import io.realm.RealmConfiguration
import io.repro.android.Repro

import base.BaseApplication
import bridge.PayloadBridge
import lifecycle.AppLifecycleEvent
import logging.Logger
import prefs.AppVersionProvider

import org.json.JSONArray
import org.json.JSONObject

class TaltebexApplication : BaseApplication() {


    companion object {
        /**
         * Assigned in initFacebookTokenTracker during onCreate. Constructing an AccessTokenTracker
         * starts tracking, so it listens for token changes for the rest of the process.
         */
        lateinit var accessTokenTracker: AccessTokenTracker
        /**
         * Maps friend id to name. Writers assign a new map instead of clearing this one, so code
         * holding an earlier reference keeps the old entries.
         */
        var fbIdMap: HashMap<String, String> = HashMap()
        lateinit var instance: TaltebexApplication
            private set
        lateinit var context: Context
            private set
        lateinit var lifecycleEvent: AppLifecycleEvent
            private set
    }

    override fun onCreate() {
        super.onCreate()

        // instance and context are set first because initAdjust and initRealm read
        // TaltebexApplication.context.
        TaltebexApplication.instance = this
        TaltebexApplication.context = applicationContext

        // lifecycleEvent is registered before AdjustLifecycleCallbacks, so its activity callbacks
        // run first for each event.
        initEmpty()
        initLifecycleEvents()
        initAdjust()
        initRealm()

        PayloadBridge.init(this)

        Repro.disableInAppMessagesOnForegroundTransition()
        Repro.setup(this, getString(R.string.repro_token))

        initFacebookTokenTracker()
        // The tracker reports only changes, so this call covers a token that is already present at
        // launch.
        fetchFacebookFriends()
    }

    private fun initFacebookTokenTracker() {
        TaltebexApplication.accessTokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                if (currentAccessToken == null) {
                    fbIdMap = HashMap()
                    DeleteFbAuthTask().execute()
                } else {
                    fetchFacebookFriends()
                }
            }
        }
    }

    /**
     * activity is only handed on to FacebookProfileFetchTask; the calls from onCreate and from the
     * tracker pass null.
     */
    fun fetchFacebookFriends(activity: Activity? = null) {
        val accessToken = AccessToken.getCurrentAccessToken()
        // Only a non-null, unexpired token is used, the same test as BaseActivity.isLoggedIn;
        // otherwise fbIdMap is emptied at once.
        if (accessToken != null && !accessToken.isExpired) {
            // facebookのアクセストークンが存在している場合
            val fbid = accessToken.userId
            val url = "/$fbid/friends"
            // With a token, fbIdMap is assigned only when this callback runs, so on a cold start
            // it stays empty until then.
            GraphRequest(accessToken, url, null, HttpMethod.GET, {
                handleFriendsResponse(fbid, activity, it)
            }).executeAsync()
        } else {
            fbIdMap = HashMap()
        }
    }

    /**
     * Example: data [{"id":"11","name":"Ann"}] leaves fbIdMap as {11=Ann}, and a repeated id keeps
     * the later name. A missing data, name or id key makes getString throw JSONException inside
     * the request callback.
     */
    private fun handleFriendsResponse(fbid: String, activity: Activity?, it: GraphResponse) {
        if (it.jsonObject != null) {
            val jObject = JSONObject(it.jsonObject.toString())
            val dataJsonObject = JSONArray(jObject.getString("data"))
            if (dataJsonObject.length() == 0) {
                fbIdMap = HashMap()
            } else {
                // Starts from a new empty map so friends from an earlier response never linger.
                fbIdMap = HashMap()
                for (index in 0 until dataJsonObject.length()) {
                    val responseObject = dataJsonObject.getJSONObject(index)
                    val name = responseObject.getString("name")
                    val friendsFbId = responseObject.getString("id")
                    fbIdMap.put(friendsFbId, name)
                }
            }
            // The profile fetch runs even for an empty friend list, but not when jsonObject is null.
            val task = com.taltebex.common.FacebookProfileFetchTask(fbid, activity)
            task.execute()
        } else {
            fbIdMap = HashMap()
        }
    }

    fun initAdjust() {
        val config = AdjustConfig(TaltebexApplication.context, getString(R.string.adjust_token), AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setLogLevel(LogLevel.ASSERT)
        // Attribution changes go to handleAttribution, which may store a partner click label.
        config.setOnAttributionChangedListener { handleAttribution(this, it) }
        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    fun initLifecycleEvents() {
        TaltebexApplication.lifecycleEvent = AppLifecycleEvent()
        registerActivityLifecycleCallbacks(TaltebexApplication.lifecycleEvent)
        registerComponentCallbacks(TaltebexApplication.lifecycleEvent)
    }

    fun initRealm() {
        // Realm.init must run before the default configuration is set or any Realm is opened.
        Realm.init(TaltebexApplication.context)
        // Schema changes must raise TaltebexMigration.CURRENT_VERSION.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder()
                .schemaVersion(TaltebexMigration.CURRENT_VERSION)
                .deleteRealmIfMigrationNeeded()
                .migration(TaltebexMigration())
                .build())
    }

    fun initEmpty() {
    }

    /**
     * Forwards only resume and pause to Adjust, which uses them to track sessions; the other
     * callbacks are left empty.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

}

/**
 * Example: trackerName "partners::x" with clickLabel "abc" saves "abc". A null trackerName makes
 * the safe call yield null, which is not equal to true, so nothing is saved.
 */
private fun handleAttribution(app: TaltebexApplication, attribution: AdjustAttribution) {
    Logger.debug(attribution.toString())

    val trackerName = attribution.trackerName
    if (trackerName?.startsWith("partners::") == true && attribution.clickLabel != null) {
        AppVersionProvider(app.applicationContext).saveClickLabel(attribution.clickLabel)
    }
}
