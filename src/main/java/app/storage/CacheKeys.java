package app.storage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ad.model.CacheUrl;

/**
 * Names of the files in the cache directory. A URL's data file is named by its key: "p" (persistent,
 * the URL has a name) or "t" (temporary) and the SHA-1 of the URL and name in hex. The empty file
 * key + ".done" marks the data as complete. Left-over partial files end in ".tmp".
 */
public final class CacheKeys {
    private static final String MARKER = ".done";
    private static final String PARTIAL = ".tmp";

    /**
     * PAIR_FIRST: persistent data, PAIR_SECOND: temporary data, SINGLE: a completion marker,
     * EXPIRED: a left-over partial file, INVALID: any other name.
     */
    public enum KeyKind { PAIR_FIRST, PAIR_SECOND, SINGLE, EXPIRED, INVALID }

    private CacheKeys() {
    }

    public static String keyFor(CacheUrl url) {
        if (url == null) {
            return null;
        }
        String source = url.hasName ? url.url + "\n" + url.name : url.url;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder(url.hasName ? "p" : "t");
            for (byte b : digest) {
                key.append(String.format("%02x", b & 0xff));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String completionMarker(String key) {
        return key + MARKER;
    }

    public static boolean isPersistentKey(String name) {
        return name.matches("p[0-9a-f]{40}");
    }

    public static boolean isTemporaryKey(String name) {
        return name.matches("t[0-9a-f]{40}");
    }

    public static KeyKind kindOf(String name) {
        if (isPersistentKey(name)) {
            return KeyKind.PAIR_FIRST;
        }
        if (isTemporaryKey(name)) {
            return KeyKind.PAIR_SECOND;
        }
        if (name.endsWith(MARKER) && isDataKey(pairKeyOf(name))) {
            return KeyKind.SINGLE;
        }
        if (name.endsWith(PARTIAL) && isDataKey(name.substring(0, name.length() - PARTIAL.length()))) {
            return KeyKind.EXPIRED;
        }
        return KeyKind.INVALID;
    }

    /**
     * The data key a completion marker belongs to.
     */
    public static String pairKeyOf(String marker) {
        return marker.substring(0, marker.length() - MARKER.length());
    }

    /**
     * The file that is deleted together with a data file: its completion marker.
     */
    public static String partnerKey(String key) {
        return completionMarker(key);
    }

    public static boolean isValidKey(String name) {
        return kindOf(name) != KeyKind.INVALID;
    }

    private static boolean isDataKey(String name) {
        return isPersistentKey(name) || isTemporaryKey(name);
    }
}
