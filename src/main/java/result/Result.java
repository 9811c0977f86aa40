/*
 * Holds a value with success true and error null, or an AudioError with success false and value
 * null. Only the three factories build one; failure(code) wraps a bare code in an AudioError with
 * no message or cause.
 */
package result;

import ad.error.AudioErrorCode;
import error.AudioError;

/**
 * A value or an error. success tells which one is set.
 */
public final class Result<T> {
    public final boolean success;
    public final T value;
    public final AudioError error;

    private Result(boolean success, T value, AudioError error) {
        this.success = success;
        this.value = value;
        this.error = error;
    }

    public static <T> Result<T> success(T value) {
        return new Result<>(true, value, null);
    }

    public static <T> Result<T> failure(AudioError error) {
        return new Result<>(false, null, error);
    }

    public static <T> Result<T> failure(AudioErrorCode code) {
        return failure(new AudioError(code));
    }
}
