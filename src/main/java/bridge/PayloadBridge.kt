package bridge

import android.app.Application
import com.facebook.FacebookSdk

/**
 * Starts the Facebook SDK, which the app uses right after (AccessTokenTracker, GraphRequest,
 * LoginManager, FacebookSdk.getCacheDir).
 */
object PayloadBridge {
    @Suppress("DEPRECATION")
    fun init(application: Application) = FacebookSdk.sdkInitialize(application)
}
