/*
 * Distinguishes full-cache from partial-cache playback by codes 1 and 2; fromCode scans values()
 * and throws AdException with the code when neither matches, as for 0.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

public enum MoviePlayerType {
    FULL_CACHE_PLAYER(1),
    PARTIAL_CACHE_PLAYER(2);

    public final int code;

    MoviePlayerType(int code) {
        this.code = code;
    }

    public static MoviePlayerType fromCode(int code) throws AdException {
        for (MoviePlayerType playerType : MoviePlayerType.values()) {
            if (playerType.code == code) {
                return playerType;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_MOVIE_PLAYER_TYPE, code);
    }
}
