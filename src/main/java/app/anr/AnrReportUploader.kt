/*
 * Gathers saved ANR reports, sends them, and then starts the periodic watchdog. start does its
 * work once per process: the AtomicBoolean flips on the first call, an upload runs only when
 * FacebookSdk reports it is initialized, and AnrWatchdog.start then begins polling. uploadReports
 * loads every file PartnerEntry lists, keeps the valid ones, sorts them with compareReports and
 * sends the first five under "anr_reports". On a successful response, onUploadResponse clears each
 * report in the sorted list. Every method first asks CrashGuard whether this object is marked as
 * crashing, and passes any Throwable to CrashGuard.handleThrowable instead of letting it escape.
 */
package app.anr

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import com.facebook.internal.instrument.InstrumentUtility as PartnerEntry
import com.facebook.internal.instrument.InstrumentData as PayloadBridge
import com.facebook.internal.Utility as FeatureGate
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReportUploader {
    /**
     * Makes start's work happen at most once: getAndSet returns the old value, so only the first
     * caller sees false.
     */
    private val started = AtomicBoolean(false)

    /**
     * Synchronized on the object, so concurrent callers run one at a time.
     */
    @Synchronized
    fun start() {
        if (CrashGuard.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (started.getAndSet(true)) {
                return
            }
            if (FacebookSdk.isInitialized()) {
                uploadReports()
            }
            // The watchdog starts even when the SDK is not initialized; only the upload depends on
            // that check.
            AnrWatchdog.start()
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, AnrReportUploader::class.java)
        }
    }

    fun uploadReports() {
        if (CrashGuard.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            // Nothing is read or sent while data processing is restricted.
            if (FeatureGate.isDataProcessingRestricted) {
                return
            }
            val listFiles = PartnerEntry.listAnrReportFiles()
            val validReports = ArrayList<PayloadBridge>(listFiles.size)
            for (f in listFiles) {
                validReports.add(PayloadBridge.Builder.load(f))
            }
            val filteredReports = ArrayList<PayloadBridge>()
            for (r in validReports) {
                if (r.isValid) {
                    filteredReports.add(r)
                }
            }
            val sortedReports =
                filteredReports.sortedWith(Comparator { o1, o2 -> compareReports(o1, o2) })
            val reportValues = JSONArray()
            // Caps the payload at five: with 8 valid reports only indices 0 to 4 are added, and
            // with 3 all three are added.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportValues.put(sortedReports[i])
            }
            // The callback gets the sorted list so that a successful response can clear those
            // reports.
            PartnerEntry.sendReports("anr_reports", reportValues) { response: GraphResponse
                ->
                onUploadResponse(sortedReports, response)
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, AnrReportUploader::class.java)
        }
    }

    private fun onUploadResponse(reports: List<PayloadBridge>, response: GraphResponse) {
        if (CrashGuard.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            try {
                // Clears only when there is no error and the body's "success" is true. A null body
                // gives null, so nothing is cleared. A body without a boolean "success" makes
                // getBoolean throw JSONException, which is ignored.
                if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                    for (report in reports) {
                        report.clear()
                    }
                }
            } catch (ignored: JSONException) {
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, AnrReportUploader::class.java)
        }
    }

    private fun compareReports(o1: PayloadBridge, o2: PayloadBridge): Int {
        if (CrashGuard.isObjectCrashing(AnrReportUploader::class.java)) {
            return 0
        }
        // On failure this returns 0, so the sort treats the pair as equal.
        return try {
            o1.compareTo(o2)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, AnrReportUploader::class.java)
            0
        }
    }
}
