/*
 * Mutable element settings in which only autoPlay (false) and trackingEntries (an empty list) have
 * starting values; every other field begins null.
 */
package ad.model;

import java.util.ArrayList;
import java.util.List;

public final class ElementSpec {
    public ElementTarget target;

    public VideoClickType clickType;
    public BlankSpaceClickType trigger;


    public Boolean autoPlay = false;
    public Boolean mute;
    public CacheUrl source;

    public List<TrackingEntry> trackingEntries = new ArrayList<>();

    public SeekBarConfig display;
    public Padding layout;
    public EndCardSettings lifetime;

    public ElementLayout layoutInfo;
}
