package com.five_corp.ad.internal.exception;

import ad.error.AudioErrorCode;

/**
 * Thrown when an ad value cannot be read, e.g. an enum code that no constant carries.
 */
public class AdException extends Exception {
    public final AudioErrorCode code;
    public final int value;

    public AdException(AudioErrorCode code, int value) {
        super(code.name() + ": " + value);
        this.code = code;
        this.value = value;
    }
}
