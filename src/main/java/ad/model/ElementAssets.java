/*
 * Mutable holder of an element's object type, its source paths and a cached URL.
 */
package ad.model;

public final class ElementAssets {

    public ElementObjectType objectType;

    public ElementSource source;
    public CacheUrl url;
}
