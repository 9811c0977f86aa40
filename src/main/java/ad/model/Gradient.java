package ad.model;

import extra.ExtraData;

/**
 * The gradient layer of an ad background. Either spec may be null.
 */
public final class Gradient {
    public ElementSpec elementSpec;
    public ExtendedSpec extendedSpec;

    /**
     * Like ElementSpec, plus two resources and tracking. tracking must be set once the spec is.
     */
    public static final class ExtendedSpec {
        public ElementLayout layoutInfo;
        public EndCardSettings lifetime;
        public CacheUrl source;
        public CacheUrl primaryResource;
        public CacheUrl secondaryResource;
        public ExtraData tracking = new ExtraData();
        public ExtraData extraTracking;
    }
}
