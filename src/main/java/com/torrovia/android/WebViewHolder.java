package com.torrovia.android;

import android.app.Activity;
import android.content.Context;

public class WebViewHolder {

    private static WebViewHolder instance;

    public static WebViewHolder getInstance() {
        return instance;
    }

    /**
     * Returns the instance only on the first call and null afterwards, so later callers use
     * getInstance.
     */
    public static WebViewHolder createInstance() {
        if(instance == null) {
            instance = new WebViewHolder();
            return instance;
        }
        return null; //already created!
    }

    /**
     * The context must be an Activity. The view is created on its UI thread, so
     * TrackingState.payloadWebView stays unset until that runnable runs.
     */
    public void createWebView(final Context context) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TrackingState.payloadWebView = new PayloadWebView(context);
            }
        });
    }
}
