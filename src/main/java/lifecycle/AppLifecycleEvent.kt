/*
 * Each override has an empty body. One instance serves as both the Application's activity
 * lifecycle callbacks and its ComponentCallbacks, so activity, configuration and low-memory events
 * reach it and change nothing.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle

/** The application's activity and configuration callbacks; the app reacts to none of them. */
class AppLifecycleEvent : Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    /**
     * savedInstanceState is nullable because an activity created without saved state gets null.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onConfigurationChanged(newConfig: Configuration) {}
    override fun onLowMemory() {}
}
