/*
 * Checks that AdDisplayHelper.resolveUri turns a link matching a configured site into a redirect
 * URI that carries the config's ids, and returns other links as the same object. The config is set
 * through TrackingState as JSON, with top-level ids and one site entry keyed by host and path.
 */
package com.torrovia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDisplayHelperTest {

    @Test
    public void resolveUriRewritesMatchingLinkAndPassesOthersThrough() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDisplayHelper helper = new AdDisplayHelper(activity);
        // Stored as StatusFetchTask stores a fetched config.
        TrackingState.setConfigJson(new JSONObject("{\"l\":\"3\",\"p\":\"11\",\"s\":\"22\",\"r\":\"33\",\"t\":\"44\","
                + "\"shop.example.com/items\":{\"g\":\"7\",\"a\":\"100\",\"m\":\"200\",\"sp\":\"a%2Fb\"}}"));

        Uri target = Uri.parse("https://www.shop.example.com/items/42/");
        Uri out = helper.resolveUri(target);
        assertEquals("https", out.getScheme());
        assertEquals("redirect.adnetwork.example", out.getHost());
        // The path ends in the site's g value 7. pid, sid, rid and isec come from the top-level p,
        // s, r and t, and aid and mid come from the site's a and m.
        assertEquals("/dck/7", out.getPath());
        assertEquals("11", out.getQueryParameter("pid"));
        assertEquals("22", out.getQueryParameter("sid"));
        assertEquals("100", out.getQueryParameter("aid"));
        assertEquals("200", out.getQueryParameter("mid"));
        assertEquals("33", out.getQueryParameter("rid"));
        assertEquals("44", out.getQueryParameter("isec"));
        // sp is stored URL-encoded as a%2Fb and reads back decoded as a/b, while vcurl carries the
        // whole original link.
        assertEquals("a/b", out.getQueryParameter("sp"));
        assertEquals(target.toString(), out.getQueryParameter("vcurl"));
        assertEquals("android", out.getQueryParameter("_deviceClass"));

        Uri other = Uri.parse("https://www.other.example.org/items/42");
        // A host with no site entry, with or without a tag query, comes back as the very same Uri
        // object.
        assertSame(other, helper.resolveUri(other));
        Uri tagged = Uri.parse("https://www.amazon.co.jp/dp/1?tag=x");
        assertSame(tagged, helper.resolveUri(tagged));
    }
}
