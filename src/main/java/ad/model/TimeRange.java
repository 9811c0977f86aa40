package ad.model;

/**
 * 시작 시각과 종료 시각 (ms)
 */
public final class TimeRange {

    /**
     * Primitive longs, so both ends always hold a value. The class is immutable.
     */
    public final long startMs;
    public final long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
