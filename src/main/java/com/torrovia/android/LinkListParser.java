/*
 * Turns the links array of a config JSON into LinkItem objects, downloading each icon, and
 * publishes the list through TrackingState.setPartners. Every item gets the category read from key
 * c. Any error outside the icon download publishes null instead, so a partial list is never kept.
 */
package com.torrovia.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Utils;

public class LinkListParser
{

    public LinkListParser()
    {
    }

    /**
     * Downloads icons over the network, so it has to run off the main thread, as it does inside
     * ConfigFetchTask.
     */
    public void parseLinks(JSONObject jsonobject)
    {
        try
        {
            Integer categoryId = Utils.toInteger(jsonobject.getString("c"));
            JSONArray links = jsonobject.getJSONArray("links");
            int length = links.length();
            List<LinkItem> items = new ArrayList<>();
            for(int i = 0; i < length; i++)
            {
                JSONObject link = links.getJSONObject(i);
                Bitmap bitmap = null;
                String iconUrl;
                if(link.has("l") && !Utils.isEmpty(iconUrl = link.getString("l")))
                {
                    // A malformed icon URL throws here, outside the inner try, and fails the whole
                    // parse.
                    URL url = new URL(iconUrl);
                    // A failed icon download leaves the link without an icon
                    try
                    {
                        InputStream stream = url.openStream();
                        // decodeStream returns null for data that is not an image, which leaves
                        // the icon unset.
                        bitmap = BitmapFactory.decodeStream(stream);
                        stream.close();
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
                LinkItem item = new LinkItem();
                // Keys t, m, k, u and a are required: getString throws JSONException when one is
                // missing, and that fails the whole list.
                item.setTitle(link.getString("t"));
                item.setHeight(link.getString("m"));
                item.setKeyword(link.getString("k"));
                item.setCategoryId(categoryId);
                item.setIcon(bitmap);
                item.setUrl(link.getString("u"));
                String width = link.getString("a");
                // An empty a leaves width null instead of passing the text to parseInt.
                if(!Utils.isEmpty(width))
                {
                    item.setWidth(width);
                }
                items.add(item);
            }
            TrackingState.setPartners(items);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            TrackingState.setPartners(null);
        }
    }
}
