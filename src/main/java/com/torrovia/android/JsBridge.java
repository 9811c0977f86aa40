package com.torrovia.android;

import android.webkit.JavascriptInterface;

public class JsBridge
{

    public JsBridge()
    {
    }

    /**
     * Stores the platform value from page JavaScript and retries both loads; both overlay
     * singletons must already exist.
     */
    @JavascriptInterface
    public void getPayload(String s)
    {
        TrackingState.setPlatform(s);
        StatusOverlayView.getInstance().loadAd();
        PromoOverlayView.getInstance().loadAd();
    }
}
