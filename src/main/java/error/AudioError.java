package error;

import ad.error.AudioErrorCode;

/**
 * An error value: its code, a message and the cause, either of which may be null.
 */
public final class AudioError {
    public final AudioErrorCode code;
    public final String message;
    public final Throwable cause;

    public AudioError(AudioErrorCode code) {
        this(code, null, null);
    }

    public AudioError(AudioErrorCode code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return message == null ? code.name() : code.name() + ": " + message;
    }
}
