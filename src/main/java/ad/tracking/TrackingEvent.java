/*
 * A mutable holder for one tracking event; every Content field starts null and may stay so.
 */
package ad.tracking;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import ad.model.CacheUrl;
import tracker.TrackerSpec;

/**
 * One tracking event. Any part of its content may be absent.
 */
public final class TrackingEvent {
    public Content content = new Content();

    public static final class Content {
        public CacheUrl url;
        public ResourceList resourceList;
        public TrackerSpec tracker;
        public Pair<CacheUrl, CacheUrl> resourcePair;
    }

    public static final class ResourceList {
        /**
         * Starts as an empty list, so callers can add URLs without creating one.
         */
        public List<CacheUrl> urls = new ArrayList<>();
    }
}
