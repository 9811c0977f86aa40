/*
 * Two redirect modes for opening URLs, browser (0) and web view (1), matching the first two codes
 * of SdkRedirectType; fromCode returns the matching constant and otherwise throws AdException with
 * the unknown code.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 디바이스에서 리다이렉트 할 때 어떤 방식으로 할지를 결정하는 열거형
 */
public enum OpenUrlRedirectType {
    REDIRECT_IN_BROWSER(0),
    REDIRECT_IN_WEBVIEW(1),
    ;

    public final int code;

    OpenUrlRedirectType(int code) {
        this.code = code;
    }

    public static OpenUrlRedirectType fromCode(int code) throws AdException {
        for (OpenUrlRedirectType openUrlRedirectType : OpenUrlRedirectType.values()) {
            if (openUrlRedirectType.code == code) {
                return openUrlRedirectType;
            }
        }
        throw new AdException(
                AudioErrorCode.ENUM_UNKNOWN_OPEN_URL_REDIRECT_TYPE, code);
    }
}
