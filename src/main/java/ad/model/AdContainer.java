/*
 * Groups a header, an ad spec draft and a footer into one mutable holder.
 */
package ad.model;

public final class AdContainer {
    public ContainerHeader header;
    public AdSpecDraft draft;
    public ContainerFooter footer;
}
