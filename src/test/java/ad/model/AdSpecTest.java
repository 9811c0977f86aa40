/*
 * Builds an AdSpec by hand from a small JSON fixture and checks the AdContent that build() makes:
 * mapped enum values, template lookup by click-event name, the ordered resources to preload, and
 * asset and event lookup by key. The second test checks that each fromCode or fromIndex given an
 * unknown number throws AdException carrying the matching AudioErrorCode and the rejected number.
 * ImpressionType is the exception and throws JSONException.
 */
package ad.model;

import static org.junit.Assert.*;

import ad.error.AudioErrorCode;
import ad.tracking.TrackingEvent;
import app.storage.CacheKeys;
import asset.AssetKey;
import asset.AssetSpec;
import asset.EventEntry;
import com.five_corp.ad.internal.exception.AdException;
import extra.ExtraData;
import imageloader.CacheEntry;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class AdSpecTest {
    /**
     * org.json's parser accepts these single-quoted strings. Both refs are named 'end' but point
     * at templates 7 and 8; only template 7 has an image and a tracking URL.
     */
    private static final String JSON = "{'id':'ad1','lifetime':2,'player':2,'redirect':1,'size':2,"
            + "'movie':'http://a/m.mp4','page':{'url':'http://a/p.png','name':'page'},"
            + "'refs':[{'name':'end','id':7},{'name':'end','id':8}],"
            + "'templates':[{'id':7,'click':3,'image':'http://a/i.png','track':'http://a/t.gif'},{'id':8,'click':0}]}";

    @Test
    public void buildsAdContentFromJson() throws Exception {
        JSONObject json = new JSONObject(JSON);
        AdSpec spec = new AdSpec();
        spec.id = json.getString("id");
        spec.lifetimeType = LifetimeType.fromCode(json.getInt("lifetime"));
        spec.playerType = MoviePlayerType.fromCode(json.getInt("player"));
        spec.sdkRedirectType = SdkRedirectType.fromCode(json.getInt("redirect"));
        spec.movieSize = MovieSize.fromIndex(json.getInt("size"));
        spec.timeRange = new TimeRange(0, 5000);
        spec.movieUrl = CacheUrl.ofUrl(json.getString("movie"));
        JSONObject page = json.getJSONObject("page");
        spec.pageUrl = CacheUrl.ofUrlAndName(page.getString("url"), page.getString("name"));
        JSONArray refs = json.getJSONArray("refs");
        for (int i = 0; i < refs.length(); i++) {
            spec.clickEvents.add(new AdContent.TemplateRef(refs.getJSONObject(i).getString("name"), refs.getJSONObject(i).getInt("id")));
        }
        JSONArray templates = json.getJSONArray("templates");
        for (int i = 0; i < templates.length(); i++) {
            JSONObject t = templates.getJSONObject(i);
            AdContent.AdTemplate template = new AdContent.AdTemplate();
            template.id = t.getInt("id");
            template.finish = new AdContent.AdTemplate.FinishElement();
            template.finish.action = new AdContent.AdTemplate.ClickAction();
            template.finish.action.type = AdContent.AdTemplate.ClickType.fromCode(t.getInt("click"));
            // Only a template with an image gets image and tracking data, so template 8 adds no
            // resources.
            if (t.has("image")) {
                template.image = new AdContent.AdTemplate.ImageElement();
                template.image.children.add(CacheUrl.ofUrl(t.getString("image")));
                template.tracking = new ExtraData();
                TrackingEvent event = new TrackingEvent();
                event.content.url = CacheUrl.ofUrl(t.getString("track"));
                template.tracking.events.add(event);
            }
            spec.beaconElements.add(template);
        }
        AssetKey key = new AssetKey();
        AssetSpec asset = new AssetSpec();
        asset.key = key;
        // The second AssetSpec is left without a key, and collectAssets is expected to yield one
        // asset for the two elements.
        spec.elements = Arrays.asList(asset, new AssetSpec());
        EventEntry entry = new EventEntry();
        entry.key = key;
        spec.linkElements.add(entry);

        AdContent content = spec.build();

        assertEquals("ad1", content.id);
        assertEquals(LifetimeType.UNTIL_IMPRESSION, content.displayOptions);
        assertEquals(640, content.movieMode.width);
        assertTrue(content.isPartialCacheMovie());
        // With two refs named 'end', the template of the later ref (id 8) is expected, and null
        // for a name no ref uses.
        assertSame(spec.beaconElements.get(1), AdContent.findTemplate(content, "end"));
        assertNull(AdContent.findTemplate(content, "start"));
        // Expected order of the resources to preload: movie, named page, then template 7's image
        // and tracking URL.
        assertEquals(Arrays.asList(spec.movieUrl, spec.pageUrl, CacheUrl.ofUrl("http://a/i.png"), CacheUrl.ofUrl("http://a/t.gif")), content.trackers);
        assertEquals(1, content.collectAssets().size());
        assertSame(asset, content.findAsset(key));
        assertNull(content.findAsset(new AssetKey()));
        assertEquals(1, content.getEventsFor(key).size());
        // The matching entry uses the cache key of the named page URL. The other entry's key is
        // built from the URL alone and its fourth flag differs, and it must not match.
        assertTrue(content.hasTracker(new CacheEntry(null, null, CacheKeys.keyFor(spec.pageUrl), true, false)));
        assertFalse(content.hasTracker(new CacheEntry(null, null, CacheKeys.keyFor(CacheUrl.ofUrl("http://a/p.png")), false, false)));
    }

    @Test
    public void unknownCodesThrowWithTheirErrorCode() {
        // Each call passes the expected code and the unknown number, which must come back as
        // e.value.
        assertCode(AudioErrorCode.ENUM_UNKNOWN_LIFETIME_TYPE, 9, () -> LifetimeType.fromCode(9));
        assertCode(AudioErrorCode.ENUM_UNKNOWN_CTA_BUTTON_TYPE, 0, () -> CtaButtonType.fromCode(0));
        assertCode(AudioErrorCode.ENUM_UNKNOWN_POST_TYPE, 4, () -> PostType.fromCode(4));
        assertCode(AudioErrorCode.ENUM_UNKNOWN_CLICK_TYPE, 5, () -> AdContent.AdTemplate.ClickType.fromCode(5));
        assertCode(AudioErrorCode.ENUM_UNKNOWN_MOVIE_SIZE_TYPE, 9, () -> MovieSize.fromIndex(9));
        assertCode(AudioErrorCode.ENUM_UNKNOWN_OPERATION_TYPE, 3, () -> Operation.OperationType.fromCode(3));
        try {
            ImpressionType.fromCode(3);
            fail();
        } catch (JSONException expected) {
        }
    }

    interface Call {
        Object run() throws AdException;
    }

    /**
     * fail() throws an AssertionError, which is not an AdException, so a call that returns
     * normally still fails the test instead of being caught here.
     */
    private static void assertCode(AudioErrorCode code, int value, Call call) {
        try {
            call.run();
            fail();
        } catch (AdException e) {
            assertEquals(code, e.code);
            assertEquals(value, e.value);
        }
    }
}
