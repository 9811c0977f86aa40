/*
 * Mutable bag of playback and click settings plus layout, end card and seek bar parts; autoPlay
 * starts false and every other field starts null.
 */
package ad.model;

public final class AdSpecDraft {

    public Boolean autoPlay = false;
    public VideoClickType clickType;
    public BlankSpaceClickType trigger;
    public Boolean mute;
    public ElementTarget target;

    public Padding trackingEntries;

    public ElementLayout layout;
    public EndCardSettings source;
    public AdLayoutSettings layoutInfo;
    public SeekBarConfig lifetime;
}
