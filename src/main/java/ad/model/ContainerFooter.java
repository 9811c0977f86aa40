package ad.model;

import extra.ExtraData;

/**
 * The footer of an ad container: laid out like AdSpecDraft, plus two resources and tracking.
 */
public final class ContainerFooter {
    public ElementLayout layout;
    public EndCardSettings source;
    public AdLayoutSettings layoutInfo;
    public CacheUrl primaryResource;
    public CacheUrl secondaryResource;
    public ExtraData tracking = new ExtraData();
    public ExtraData extraTracking;
}
