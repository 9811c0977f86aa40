package com.torrovia.android;

import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide static state shared by the URL builders. Nothing here is synchronized.
 */
public class TrackingState {

    /**
     * Sent with every request as "_sdkVersion".
     */
    public static String getSdkVersion() { return "1.0.0"; }

    private static Integer pageId;
    private static String platform;
    private static String ptnSource;
    private static String ptnTarget;
    private static String targetUrl;
    private static Integer primaryId;
    private static List<LinkItem> partners;
    private static Boolean defaultFalse = false;
    /**
     * Sent as "cnt" on conversion URIs, while conversionCount is sent as "cnt" on pixel URIs.
     */
    private static Integer launchCount = 0;
    private static Integer secondaryId;
    private static JSONObject configJson;
    private static JSONObject secondaryConfigJson;
    private static Boolean configReady = defaultFalse;
    private static Boolean sessionEnded = defaultFalse;
    private static Integer conversionCount = 0;
    private static Boolean secondaryConfigReady = defaultFalse;
    private static Boolean secondarySessionEnded = defaultFalse;
    /**
     * Assigned from the UI thread by WebViewHolder, so it may be null until that runnable has run.
     */
    public static PayloadWebView payloadWebView;

    public static void setConfigReady(Boolean configReady) {
        TrackingState.configReady = configReady;
    }

    public static void setPageId(Integer pageId) {
        TrackingState.pageId = pageId;
    }

    public static void setPlatform(String platform) {
        TrackingState.platform = platform;
    }

    public static void setPartners(List<LinkItem> partners) {
        TrackingState.partners = partners;
    }

    public static void setConfigJson(JSONObject configJson) {
        TrackingState.configJson = configJson;
    }

    public static String getPlatform() {
        return platform;
    }

    public static void setSessionEnded(Boolean sessionEnded) {
        TrackingState.sessionEnded = sessionEnded;
    }

    public static void setPtnSource(String ptnSource) {
        TrackingState.ptnSource = ptnSource;
    }

    public static void setSecondaryConfigJson(JSONObject secondaryConfigJson) {
        TrackingState.secondaryConfigJson = secondaryConfigJson;
    }

    public static Integer getPageId() {
        return pageId;
    }

    public static void setSecondaryConfigReady(Boolean secondaryConfigReady) {
        TrackingState.secondaryConfigReady = secondaryConfigReady;
    }

    public static Integer getPrimaryId() {
        return primaryId;
    }

    public static void setSecondarySessionEnded(Boolean secondarySessionEnded) {
        TrackingState.secondarySessionEnded = secondarySessionEnded;
    }

    public static Integer getSecondaryId() {
        return secondaryId;
    }

    public static String getPtnSource() {
        return ptnSource;
    }

    public static String getPtnTarget() {
        return ptnTarget;
    }

    public static void incrementLaunchCount() {
        launchCount += 1;
    }

    public static Integer getLaunchCount() {
        return launchCount;
    }

    public static JSONObject getConfigJson() {
        return configJson;
    }

    public static void clearConfigIfReady() {
        // Both flags must be true. Once the config is cleared, affiliate URIs come back null until
        // a new config is set.
        if(configReady && sessionEnded) {
            TrackingState.configJson = null;
        }
    }

    public static void incrementConversionCount() {
        conversionCount += 1;
    }

    public static Integer getConversionCount() {
        return conversionCount;
    }

    public static void clearSecondaryIfReady() {
        // Partners are cleared together with the secondary config, under the same two flags.
        if(secondaryConfigReady && secondarySessionEnded) {
            TrackingState.secondaryConfigJson = null;
            TrackingState.partners = null;
        }
    }

    public static String getTargetUrl() {
        return targetUrl;
    }
}
