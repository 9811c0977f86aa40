package asset;

/**
 * An event of an ad, tied to the asset with its key.
 */
public final class EventEntry {
    public AssetKey key;
}
