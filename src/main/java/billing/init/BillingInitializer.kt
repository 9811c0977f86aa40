/*
 * Chooses and starts one of two in-app purchase logging paths, but only after it has been switched
 * on. enable() sets the shared started flag and then calls initialize(). initialize() does nothing
 * while that flag is false, so calling it before enable() has no effect. The choice between paths
 * uses the billing library's major version, read from manifest meta-data, together with a feature
 * flag. Each entry point first returns early if CrashHandler reports this object as crashing, and
 * hands any caught Throwable to CrashHandler instead of letting it escape.
 */
package billing.init

import android.content.pm.PackageManager
import com.facebook.FacebookSdk
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashHandler
import java.util.concurrent.atomic.AtomicBoolean

object BillingInitializer {

    /**
     * Set by enable() and never cleared here; initialize() reads it as its only gate, so once it
     * is set, later initialize() calls start logging again.
     */
    private val started = AtomicBoolean(false)

    /**
     * 課金計測を有効にして開始する。
     */
    @JvmStatic
    fun enable() {
        if (CrashHandler.isObjectCrashing(BillingInitializer::class.java)) return
        try {
            // The flag must be set before initialize() runs, or the gate inside it returns without
            // starting anything.
            started.set(true)
            initialize()
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, BillingInitializer::class.java)
        }
    }

    /**
     * 課金計測を開始する。enable() が呼ばれていない場合は何もしない。
     *
     * Feature Flag と Billing ライブラリのバージョンに基づいて、
     * IapLogging または LegacyBilling のどちらかを選択して開始する。
     *
     * - Billing 2.x以上 かつ IAP計測2が有効: IapLogging
     * - それ以外: LegacyBilling
     */
    @JvmStatic
    fun initialize() {
        if (CrashHandler.isObjectCrashing(BillingInitializer::class.java)) return
        try {
            if (!started.get()) return

            // Both conditions must hold: for example, version "3.0.1" with the flag on goes to
            // InAppPurchaseAutoLogger, while version "1.4" or a disabled flag falls back to the
            // lifecycle tracker.
            if (isBillingVersionTwoOrLater() &&
                FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
                InAppPurchaseAutoLogger.startIapLogging(FacebookSdk.getApplicationContext())
            } else {
                InAppPurchaseActivityLifecycleTracker.startIapLogging()
            }
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, BillingInitializer::class.java)
        }
    }

    /**
     * AndroidManifest の meta-data から Google Play Billing のバージョンを読み取り、
     * バージョン2以上かどうかを判定する。
     */
    private fun isBillingVersionTwoOrLater(): Boolean {
        if (CrashHandler.isObjectCrashing(this)) return false
        try {
            val context = FacebookSdk.getApplicationContext()
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            if (appInfo != null) {
                val version = appInfo.metaData.getString(BILLING_VERSION_META_DATA)
                if (version != null) {
                    // Only the first dot-separated part is parsed: "2.1.0" gives 2 and returns
                    // true, while "1.0" gives 1 and returns false. A non-numeric major part throws
                    // NumberFormatException, which the Exception catch swallows so the method
                    // returns false.
                    val major = version.split(".", limit = 3)[0].toInt()
                    return major >= 2
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            // Only Throwables that are not Exceptions, such as Errors, reach here; ordinary
            // exceptions were already absorbed by the empty catch above.
            CrashHandler.handleThrowable(t, this)
        }
        return false
    }

    private const val BILLING_VERSION_META_DATA = "com.google.android.play.billingclient.version"
}
