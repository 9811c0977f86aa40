package com.five_corp.ad.internal.exception;

import ad.error.AudioErrorCode;

/**
 * An exception carrying an error code, e.g. a media codec that could not be created.
 */
public class CodedException extends Exception {
    public final AudioErrorCode code;

    public CodedException(AudioErrorCode code, String message, Throwable cause) {
        super(code.name() + ": " + message, cause);
        this.code = code;
    }
}
