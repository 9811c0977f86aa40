/*
 * Four click behaviours coded 0 to 3, from NONE to DISPLAY_ELEMENTS; the code field is
 * package-private, and fromCode throws AdException with the rejected code for anything outside 0
 * to 3.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 영상을 클릭했을 때 어떤 동작을 할지 정하는 타입.
 */
public enum VideoClickType {
    NONE(0),
    PAUSE_RESUME(1),
    REDIRECT(2),
    DISPLAY_ELEMENTS(3);

    final int code;

    VideoClickType(int code) {
        this.code = code;
    }

    public static VideoClickType fromCode(int code) throws AdException {
        for (VideoClickType videoClickType : VideoClickType.values()) {
            if (videoClickType.code == code) {
                return videoClickType;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_VIDEO_CLICK_TYPE, code);
    }
}
