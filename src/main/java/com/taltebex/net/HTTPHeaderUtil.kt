/*
 * Collects package, device, locale and stored identifier values into a map, then derives the
 * custom request headers from it. createHeader calls createAppInfo every time, so each header set
 * reflects the values current at that call.
 */
package com.taltebex.net

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import prefs.AppVersionProvider
import storage.UuidProvider
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

class HTTPHeaderUtil(var context: Context) {
    /**
     * get app information
     */
    fun createAppInfo(): Map<String, String> {
        // LinkedHashMap keeps the insertion order below for callers that iterate the map.
        val dict: MutableMap<String, String> = LinkedHashMap()

        var appVersionName = ""
        var appVersionCode = 0
        // If the package lookup throws NameNotFoundException, the version name stays empty and the
        // version code stays 0.
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersionName = pInfo.versionName ?: ""
            appVersionCode = pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        dict["app_id"] = context.packageName
        dict["app_version_code"] = appVersionCode.toString()
        dict["app_version"] = appVersionName
        dict["model"] = Build.MODEL
        dict["os_version"] = Build.VERSION.RELEASE
        dict["os"] = "android"
        dict["token"] = AppVersionProvider(context).token
        dict["uuid"] = UuidProvider(context).uuid
        // rawOffset is in milliseconds and ignores daylight saving, so UTC+9 gives 32400000 / 1000
        // = "32400" seconds.
        dict["timezone"] = (TimeZone.getDefault().rawOffset / 1000).toString()
        dict["language"] = Locale.getDefault().language
        dict["location"] = Locale.getDefault().country
        return dict.toMap()
    }

    /**
     * custom request headers built from the app information
     */
    fun createHeader(): Map<String, String> {
        val appInfo = createAppInfo()

        val dict = mutableMapOf<String, String>()
        // Every key read here is put by createAppInfo, so each lookup finds an entry.
        dict["X-TALTEBEX-APP-VER"] = appInfo["app_version"]!!
        dict["X-TALTEBEX-MODEL"] = appInfo["model"]!!
        dict["X-TALTEBEX-OS-VERSION"] = appInfo["os_version"]!!
        dict["X-TALTEBEX-OS"] = appInfo["os"]!!
        dict["X-TALTEBEX-TOKEN"] = appInfo["token"]!!
        dict["X-TALTEBEX-UUID"] = appInfo["uuid"]!!

        return dict.toMap()
    }

}
