/*
 * Five redirect behaviours coded 0 to 4, where 0 and 1 mirror OpenUrlRedirectType and 4 is NONE;
 * fromCode returns the matching constant or throws AdException with the code.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 디바이스에서 리다이렉트 할 때 어떤 방식으로 할지를 결정하는 열거형
 */
public enum SdkRedirectType {
    REDIRECT_IN_BROWSER(0),
    REDIRECT_IN_WEBVIEW(1),
    BEACON(2),
    REDIRECT_TO_APP(3),
    NONE(4),
    ;

    public final int code;

    SdkRedirectType(int code) {
        this.code = code;
    }

    public static SdkRedirectType fromCode(int code) throws AdException {
        for (SdkRedirectType sdkRedirectType : SdkRedirectType.values()) {
            if (sdkRedirectType.code == code) {
                return sdkRedirectType;
            }
        }
        throw new AdException(AudioErrorCode.ENUM_UNKNOWN_SDK_REDIRECT_TYPE, code);
    }
}
