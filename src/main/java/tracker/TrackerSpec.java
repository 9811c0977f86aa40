package tracker;

import java.util.ArrayList;
import java.util.List;

import ad.model.CacheUrl;

/**
 * A tracker and the resources it needs preloaded.
 */
public final class TrackerSpec {
    public List<CacheUrl> resources = new ArrayList<>();
}
