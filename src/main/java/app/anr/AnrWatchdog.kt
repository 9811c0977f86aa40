/*
 * Polls every 500 ms for this app's processes that are in the not-responding state. It saves a
 * report only when the main thread's stack differs from the last saved one and
 * PartnerEntry.isSDKRelatedThread accepts the main thread. start schedules monitorTask on a
 * single-thread scheduler with no initial delay. Each run gets the ActivityManager from the SDK's
 * application context and passes it to reportErrorProcesses. lastStack holds the last saved stack,
 * so a stack that repeats across polls during one freeze is saved once.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import com.facebook.internal.instrument.InstrumentUtility as PartnerEntry
import com.facebook.internal.instrument.InstrumentData as PayloadBridge
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrWatchdog {
    /**
     * Compared with each error entry's uid, so processes of other apps are skipped.
     */
    private val myUid: Int = Process.myUid()
    /**
     * A single thread, so polls run one after another.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastStack = ""
    private val monitorTask = Runnable { checkForAnr() }

    private fun checkForAnr() {
        if (CrashGuard.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // A null service becomes a NullPointerException, which the Exception branch swallows,
            // so that poll does nothing.
            val appService = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)
                ?: throw NullPointerException("null cannot be cast to non-null type android.app.ActivityManager")
            reportErrorProcesses(appService as ActivityManager)
        } catch (e: Exception) {
            // exceptions while polling are ignored
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, AnrWatchdog::class.java)
        }
    }

    fun reportErrorProcesses(am: ActivityManager?) {
        if (CrashGuard.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        if (am != null) {
            try {
                // A null list means no process is in an error state.
                val pList = am.processesInErrorState ?: return
                for (item in pList) {
                    if (item.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || item.uid != myUid) {
                        continue
                    }
                    val mainThread = Looper.getMainLooper().thread
                    val stack = PartnerEntry.getStackTrace(mainThread).orEmpty()
                    // Compares against the previous saved stack, not against the previous poll.
                    val isNewStack = stack != lastStack
                    if (!isNewStack || !PartnerEntry.isSDKRelatedThread(mainThread)) {
                        continue
                    }
                    lastStack = stack
                    PayloadBridge.Builder.build(item.shortMsg, stack).save()
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, AnrWatchdog::class.java)
            }
        }
    }

    fun start() {
        if (CrashGuard.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // Runs the first poll at 0 ms and then one every 500 ms; AnrReportUploader.start calls
            // this only once per process.
            scheduler.scheduleAtFixedRate(monitorTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, AnrWatchdog::class.java)
        }
    }
}
