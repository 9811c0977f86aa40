/*
 * Immutable pair of a download URL and an optional name, built only through ofUrl or ofUrlAndName,
 * with hasName fixed to whether name is non-null.
 */
package ad.model;

/**
 * 다운로드하고자 하는 URL을 표현한다.
 */
public final class CacheUrl {
    public final String url;
    public final String name;
    public final boolean hasName;

    private CacheUrl(String url, String name) {
        this.url = url;
        this.name = name;
        this.hasName = name != null;
    }

    public static CacheUrl ofUrl(String url) {
        return new CacheUrl(url, null);
    }

    public static CacheUrl ofUrlAndName(String url, String name) {
        return new CacheUrl(url, name);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof CacheUrl)) {
            return false;
        }
        CacheUrl other = (CacheUrl)o;
        // url must be non-null here and in hashCode; two values are equal only with the same url
        // and the same name, null matching null.
        return this.url.equals(other.url) && (this.name != null && other.name != null ? this.name.equals(other.name) : this.name == null && other.name == null) && this.hasName == other.hasName;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Example: ofUrl("a") gives 31 + 97 = 128, then 31 * 128 + 0 = 3968, then 31 * 3968 + 0 =
        // 123008.
        hashCode = 31 + url.hashCode();
        hashCode = 31 * hashCode + (name == null? 0: name.hashCode());
        hashCode = 31 * hashCode + (hasName? 1: 0);
        return hashCode;
    }
}
