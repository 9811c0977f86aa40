/*
 * Mutable entry pairing a CTA button type with element assets and bounds.
 */
package ad.model;

public final class TrackingEntry {


    public CtaButtonType info;

    public ElementAssets assets;

    public Bounds urls;
}
