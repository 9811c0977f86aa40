package com.torrovia.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Base class for fetch tasks. Subclasses must override doInBackground. Every open or fetch failure
 * is logged and comes back as null.
 */
public class UrlFetchTask extends AsyncTask<Void, Void, Void> {

    protected Context context;

    private InputStream openStream(Uri requestedUri, String basicAuth) {
        InputStream retVal = null;
        try {
            String uriString = requestedUri.toString();
            URL requestUrl = new URL(uriString);

            // Any scheme other than "http" goes through the HTTPS path.
            if("http".equals(requestedUri.getScheme())) {
                retVal = openHttpStream(requestUrl, basicAuth);
            }
            else {
                retVal = openHttpsStream(requestUrl, basicAuth);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    private InputStream openAuthenticatedStream(Uri requestedUri, String username, String password) {
        String basicAuth = buildBasicAuth(username, password);
        return openStream(requestedUri, basicAuth);
    }

    private InputStream openHttpStream(URL url, String basicAuth) {
        InputStream inputStream = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Only the connect phase is bounded; reads use the connection default.
            connection.setConnectTimeout(timeoutMillis);
            connection.setInstanceFollowRedirects(true);
            if(basicAuth != null) {
                connection.setRequestProperty("Authorization", basicAuth);
            }
            connection.connect();
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    private String buildBasicAuth(String username, String password) {
        String retVal = null;
        if(username != null || password != null) {
            // The header is added when either credential is set, and a null one is written as the
            // text "null". NO_WRAP keeps the encoded value on a single header line.
            retVal = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
        }
        return retVal;
    }

    private InputStream openHttpsStream(URL url, String basicAuth) {
        InputStream inputStream = null;

        try {
            // 無効化されたTLS設定
            if(false) {
                SSLContext sslcontext = SSLContext.getInstance("TLSv1");
                sslcontext.init(null, null, null);
            }

            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(timeoutMillis);
            connection.setInstanceFollowRedirects(true);
            if(basicAuth != null) {
                connection.setRequestProperty("Authorization", basicAuth);
            }
            connection.connect();
            inputStream = connection.getInputStream();
        }catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * 100000 ms is 100 seconds.
     */
    private static final Integer timeoutMillis = 100000;

    /**
     * With both credentials null, no Authorization header is sent.
     */
    private static final String username = null;
    private static final String password = null;

    protected JSONObject fetchJson(Uri url) {
        InputStream inputStream = openAuthenticatedStream(url, username, password);
        // Null here means opening the connection or the request failed.
        if(inputStream == null) {
            return null;
        }
        return util.Utils.parseJson(inputStream);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Reaching this means a subclass did not override the method.
        throw new AbstractMethodError();
    }
}
