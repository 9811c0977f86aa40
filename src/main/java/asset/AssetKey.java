package asset;

/**
 * Identifies an asset of an ad. Keys are compared by identity.
 */
public final class AssetKey {
}
