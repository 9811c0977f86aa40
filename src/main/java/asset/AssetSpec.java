package asset;

/**
 * An asset of an ad, found by its key.
 */
public final class AssetSpec {
    public AssetKey key;
}
