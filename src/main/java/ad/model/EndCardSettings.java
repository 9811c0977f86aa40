/*
 * Field holder for end card bounds, placement, display range and labels.
 */
package ad.model;

public final class EndCardSettings {
    public Bounds postMovie;
    public Placement position;
    public ElementDisplayType range;
    public ElementAssets labels;
}
