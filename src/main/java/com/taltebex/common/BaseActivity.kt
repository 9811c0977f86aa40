/*
 * Shared base for activities. onCreate creates a Facebook CallbackManager and onActivityResult
 * forwards every result to it, so subclasses must call super.onCreate before any result arrives.
 * onNavigationDrawerSelect maps drawer menu ids to web pages, login toggling, a feedback mail, a
 * clipboard copy, settings and logout. onResume reapplies the fullscreen layout flags each time
 * the activity returns.
 */
package com.taltebex.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.taltebex.android.R
import com.taltebex.android.R.id as Ids
import com.taltebex.feature.collection.CollectionSettingListActivity
import com.taltebex.feature.splash.SplashActivity
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import util.DateFormatter
import util.UrlOpener
import com.facebook.login.LoginManager
import org.joda.time.DateTime
import prefs.AppVersionProvider
import app.ui.AppConfig
import app.ui.FeedbackMailer

open class BaseActivity : RxAppCompatActivity() {

    companion object {
        const val GAME_DETAIL_REQUEST_CODE = 20001
    }

    /**
     * Created in onCreate; if a subclass skips super.onCreate, onActivityResult fails on this
     * uninitialized lateinit.
     */
    lateinit var callbackManager: CallbackManager

    /**
     * Same token test as TaltebexApplication.fetchFacebookFriends: a non-null, unexpired token.
     */
    fun isLoggedIn(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        return accessToken != null && !accessToken.isExpired
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the Facebook SDK receive the result of the login flow started from the drawer.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * Returns true for every item, matched or not, so the caller treats each selection as handled;
     * ids with no branch do nothing.
     */
    fun onNavigationDrawerSelect(item: MenuItem): Boolean {
        when (item!!.itemId) {
            Ids.menu_company -> {
                // Web pages are built by appending a path to AppConfig.webBaseUrl and open with
                // the menu string as title, which WebViewActivity shows instead of the page title.
                startActivity(WebViewActivity.createIntentWithTitle(this, R.string.menu_company, AppConfig.webBaseUrl + "company"))
            }
            Ids.menu_fb -> {
                // The item toggles login. user_friends is the permission behind the friends
                // request in TaltebexApplication, whose token tracker reacts to either outcome.
                if (isLoggedIn()) {
                    LoginManager.getInstance().logOut()
                } else {
                    //ここでpermissionに対応して許可を取っていく
                    LoginManager.getInstance().logIn(this, listOf("user_friends", "public_profile"))
                }
            }
            Ids.menu_inquiry -> {
                // Builds a plain-text block of app version, Android release, current time and
                // locale, which is handed to FeedbackMailer with the inquiry title.
                var log: String = ""
                log += "-----以下端末情報（消さずに送信してください) \n"
                log += String.format("App Version: %s \n", "2.22.0")
                log += String.format("System version: %s \n", Build.VERSION.RELEASE)
                log += String.format("SystemTime: %s \n", DateFormatter.format(DateTime.now(), "yyyy-MM-dd HH:mm:ss"))
                log += String.format("Locale: %s \n", resources.configuration.locale.toString())

                FeedbackMailer(this).sendFeedback(this.getString(R.string.inquiry_title), log)
            }
            Ids.menu_logout -> {
                // Stored values are cleared before the splash screen is opened.
                AppVersionProvider(this).clear()
                UrlOpener.open(this, SplashActivity::class.java)
            }
            Ids.menu_myid -> {
                val clipman = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val userId = AppVersionProvider(this).getUserId()
                // A null user id is copied as "0"; the clip label is fixed text.
                clipman.setPrimaryClip(ClipData.newPlainText("label", (userId ?: 0).toString()))
            }
            Ids.menu_privacy -> {
                startActivity(WebViewActivity.createIntentWithTitle(this, R.string.menu_privacy, AppConfig.webBaseUrl + "privacy"))
            }
            Ids.menu_rule -> {
                startActivity(WebViewActivity.createIntentWithTitle(this, R.string.menu_rule, AppConfig.webBaseUrl + "terms"))
            }
            Ids.menu_setting -> {
                UrlOpener.open(this, CollectionSettingListActivity::class.java)
            }
            Ids.menu_sns -> {
                UrlOpener.open(this, "https://twitter.com/intent/user?screen_name=example_app")
            }
        }

        return true
    }

    protected override fun onResume() {
        super.onResume()
        val content = findViewById<View>(android.R.id.content)
        if (content != null) {
            // Runs on every resume, so the content is laid out stable and behind the status bar
            // each time; a missing content view is skipped.
            content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }
}
