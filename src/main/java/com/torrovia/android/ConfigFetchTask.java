/*
 * Fetches the pixel-URI JSON in the background, stores it in TrackingState, parses its link list
 * into partners and starts the promo overlay's dismiss timer. A null response marks the secondary
 * session ended instead.
 */
package com.torrovia.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class ConfigFetchTask extends UrlFetchTask
{

    public ConfigFetchTask(Context context)
    {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return fetchConfig((Void[])params);
    }

    protected Void fetchConfig(Void... params)
    {
        try
        {
            ApiConfig config = new DefaultConfig();
            // The count goes up before the request, so failed and null fetches are counted too.
            TrackingState.incrementConversionCount();
            JSONObject json = fetchJson(config.buildPixelUri(context));
            if(json == null)
            {
                TrackingState.setSecondarySessionEnded(Boolean.valueOf(true));
                TrackingState.clearSecondaryIfReady();
                return null;
            }
            TrackingState.setSecondaryConfigJson(json);
            (new LinkListParser()).parseLinks(json);
            TrackingState.setSecondarySessionEnded(Boolean.valueOf(false));
            PromoOverlayView.getInstance().scheduleDismiss();
            return null;
        }
        catch(Exception exception)
        {
            // Any exception, whether from the request, the link parse or the dismiss call, is only
            // logged under the tag message, and the task still returns null.
            Log.d("message", String.valueOf(exception.getMessage()));
        }
        return null;
    }
}
