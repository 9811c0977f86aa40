package util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Helpers of the torrovia link SDK (com.torrovia.android): device facts sent with its requests,
 * query building and JSON reading.
 */
public class Utils
{

    public static String join(String[] parts, String separator)
    {
        return String.join(separator, parts);
    }

    public static boolean isEmpty(String s)
    {
        return s == null || s.length() == 0;
    }

    /**
     * Null for null or non-numeric text.
     */
    public static Integer toInteger(String s)
    {
        try
        {
            return Integer.valueOf(s);
        }
        catch(NumberFormatException e)
        {
            return null;
        }
    }

    public static String getLocale()
    {
        return Locale.getDefault().toString();
    }

    /**
     * MCC+MNC of the SIM, or null when there is none.
     */
    public static String getSimOperator(Context context)
    {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null || isEmpty(manager.getSimOperator()) ? null : manager.getSimOperator();
    }

    public static String getDeviceFamily()
    {
        return Build.MODEL;
    }

    /**
     * 2 for a tablet (large or xlarge screen), 1 for a phone.
     */
    public static int getDeviceType(Context context)
    {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    /**
     * Whether the Play services advertising id client is in the app.
     */
    public static boolean isAdIdAvailable()
    {
        try
        {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return true;
        }
        catch(ClassNotFoundException e)
        {
            return false;
        }
    }

    public static Uri.Builder appendQueryParameters(Uri.Builder builder, Map<String, String> params)
    {
        for(Map.Entry<String, String> entry : params.entrySet())
        {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * Reads the stream as UTF-8 JSON and closes it; null when it can't be read or parsed.
     */
    public static JSONObject parseJson(InputStream stream)
    {
        StringBuilder text = new StringBuilder();
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8")))
        {
            String line;
            while((line = reader.readLine()) != null)
            {
                text.append(line).append('\n');
            }
            return new JSONObject(text.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
