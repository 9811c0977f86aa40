package extra;

import java.util.ArrayList;
import java.util.List;

import ad.tracking.TrackingEvent;

/**
 * Tracking data of an ad part: its events, whose resources are preloaded with the ad.
 */
public final class ExtraData {
    public List<TrackingEvent> events = new ArrayList<>();
}
