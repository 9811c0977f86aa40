package common;

/**
 * A Runnable that does nothing, for callers that need one.
 */
public enum AdvertisingIdProvider implements Runnable {
    INSTANCE;

    @Override
    public void run() {
    }
}
