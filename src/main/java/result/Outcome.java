package result;

import error.AudioError;

/**
 * Success, or an error, of an operation that returns no value.
 */
public final class Outcome {
    private static final Outcome SUCCESS = new Outcome(null);

    public final boolean success;
    public final AudioError error;

    private Outcome(AudioError error) {
        this.success = error == null;
        this.error = error;
    }

    public static Outcome success() {
        return SUCCESS;
    }

    public static Outcome failure(AudioError error) {
        return new Outcome(error);
    }
}
