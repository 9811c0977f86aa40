/*
 * Holds the device's Google Play advertising id info in a process-wide singleton. getInstance
 * builds it once from the application context, and the constructor starts a load. That load runs
 * on a new thread when started from the main thread and inline otherwise. Until the load finishes,
 * or if it fails, info is null and the getters return null and false.
 */
package com.torrovia.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdManager
{

    /**
     * Holds only the application context, so keeping the instance in a static field does not pin
     * an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static AdvertisingIdManager instance;
    private Context context;
    private AdvertisingIdClient.Info info;

    private AdvertisingIdManager(Context context)
    {
        this.context = context;
        loadAdInfo();
    }

    public static AdvertisingIdManager getInstance(Context context)
    {
        // With no instance yet and a null context this returns null; once the instance exists,
        // later contexts are ignored.
        if(instance == null && context != null)
        {
            instance = new AdvertisingIdManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Blocking Play services lookup; each of the four caught failures is logged and turned into
     * null, while other exceptions reach the caller.
     */
    protected AdvertisingIdClient.Info fetchAdInfo()
    {
        AdvertisingIdClient.Info fetched;
        try
        {
            fetched = AdvertisingIdClient.getAdvertisingIdInfo(context);
        }
        catch(GooglePlayServicesNotAvailableException notAvailableException)
        {
            Log.e("AdvertisingIdManager", (new StringBuilder()).append("GooglePlayServicesNotAvailableException").append(notAvailableException).toString());
            return null;
        }
        catch(IOException ioexception)
        {
            Log.e("AdvertisingIdManager", (new StringBuilder()).append("IOException").append(ioexception).toString());
            return null;
        }
        catch(IllegalStateException illegalstateexception)
        {
            Log.e("AdvertisingIdManager", (new StringBuilder()).append("IllegalStateException").append(illegalstateexception).toString());
            return null;
        }
        catch(GooglePlayServicesRepairableException repairableException)
        {
            Log.e("AdvertisingIdManager", (new StringBuilder()).append("GooglePlayServicesRepairableException").append(repairableException).toString());
            return null;
        }
        return fetched;
    }

    public String getAdvertisingId()
    {
        if(info != null)
        {
            return info.getId();
        } else
        {
            return null;
        }
    }

    /**
     * Reports false, meaning not limited, while no info is loaded.
     */
    public boolean isAdTrackingLimited()
    {
        if(info != null)
        {
            return info.isLimitAdTrackingEnabled();
        } else
        {
            return false;
        }
    }

    // The advertising id lookup blocks, so it is moved off the main thread
    protected void loadAdInfo()
    {
        // On the main thread the lookup runs on a new thread and the constructor returns at once,
        // so info is filled in later; on any other thread the caller blocks until the lookup ends.
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            (new Thread() {

                @Override
                public void run()
                {
                    storeAdInfo();
                    // This warning is logged after the background fetch has finished, not when the
                    // thread starts.
                    Log.w("AdvertisingIdManager", (new StringBuilder()).append(AdvertisingIdManager.this.getClass().getSimpleName()).append(" avoid using this class on main thread.").toString());
                }
            }).start();
            return;
        } else
        {
            storeAdInfo();
            return;
        }
    }

    protected void storeAdInfo()
    {
        // A failed fetch stores null here, replacing any earlier info.
        info = fetchAdInfo();
        if(info != null)
        {
            Log.i("AdvertisingIdManager", (new StringBuilder()).append("adInfoId=").append(info.getId()).toString());
            Log.i("AdvertisingIdManager", (new StringBuilder()).append("isLimitAdTrackingEnabled=").append(info.isLimitAdTrackingEnabled()).toString());
        }
    }
}
