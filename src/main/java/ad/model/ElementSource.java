/*
 * Mutable holder for an element's URL, a fallback URL and a path.
 */
package ad.model;

public final class ElementSource {

    public String url;
    public String fallbackUrl;

    public String path;
}
