package com.torrovia.android;

import android.webkit.JavascriptInterface;

public class JsBridge
{

    public JsBridge()
    {
    }

    /**
     * Stores the platform value from page JavaScript and retries the load of each overlay
     * singleton that exists yet.
     */
    @JavascriptInterface
    public void getPayload(String s)
    {
        TrackingState.setPlatform(s);
        if(StatusOverlayView.getInstance() != null) StatusOverlayView.getInstance().loadAd();
        if(PromoOverlayView.getInstance() != null) PromoOverlayView.getInstance().loadAd();
    }
}
