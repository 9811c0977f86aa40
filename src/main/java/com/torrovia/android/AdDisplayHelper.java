/*
 * Puts the shared status overlay into the activity's content view and starts its ad load, and
 * rewrites links through the affiliate URI builder.
 */
package com.torrovia.android;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

public class AdDisplayHelper
{

    private Context context;
    private ViewGroup contentView;
    private StatusOverlayView overlay;

    public AdDisplayHelper(Context context)
    {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException;
        // android.R.id.content is the root that show adds the overlay to.
        contentView = (ViewGroup)((Activity)context).findViewById(android.R.id.content);
        WebViewHolder webviewholder = WebViewHolder.createInstance();
        if(webviewholder != null)
        {
            webviewholder.createWebView(context);
        }
        if(StatusOverlayView.getInstance() != null)
        {
            // Clearing requested lets the next loadAd on the existing overlay start a new fetch.
            StatusOverlayView.getInstance().setRequested(Boolean.valueOf(false));
        }
    }

    public void show(Integer integer, String s)
    {
        if(integer == null)
        {
            return;
        } else
        {
            TrackingState.setPageId(integer);
            if(s != null)
            {
                TrackingState.setPtnSource(s);
            }
            overlay = StatusOverlayView.obtain(context);
            // A view can have only one parent, so the singleton is removed from any earlier parent
            // before addView.
            overlay.removeFromParent();
            contentView.addView(overlay);
            overlay.loadAd();
            return;
        }
    }

    public Uri resolveUri(Uri uri)
    {
        Uri resolved = (new DefaultConfig()).buildAffiliateUri(context, uri, null);
        // Fall back to the original URI when none could be built
        if(resolved == null)
        {
            return uri;
        } else
        {
            return resolved;
        }
    }
}
