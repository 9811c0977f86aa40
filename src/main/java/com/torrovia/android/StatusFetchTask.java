package com.torrovia.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Background task that fetches the conversion JSON into TrackingState.
 */
public class StatusFetchTask extends UrlFetchTask
{

    public StatusFetchTask(Context context)
    {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return fetchStatus((Void[])params);
    }

    protected Void fetchStatus(Void... params)
    {
        try
        {
            ApiConfig config = new DefaultConfig();
            // Counted before the request, so failed fetches are included.
            TrackingState.incrementLaunchCount();
            JSONObject json = fetchJson(config.buildConversionUri(context));
            if(json == null)
            {
                // A null response marks the session ended and lets the stored config be cleared.
                TrackingState.setSessionEnded(Boolean.valueOf(true));
                TrackingState.clearConfigIfReady();
                return null;
            }
            TrackingState.setConfigJson(json);
            TrackingState.setSessionEnded(Boolean.valueOf(false));
            // Success starts the dismiss timer that later marks the config ready and clears it.
            StatusOverlayView.getInstance().scheduleDismiss();
            return null;
        }
        catch(Exception exception)
        {
            Log.d("message", String.valueOf(exception.getMessage()));
        }
        return null;
    }
}
