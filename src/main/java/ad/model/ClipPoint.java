/*
 * Immutable pairing of a VersionTriple position with an integer duration in milliseconds.
 */
package ad.model;

public final class ClipPoint {
    public final VersionTriple position;
    public final int durationMs;
    public ClipPoint(VersionTriple position, int durationMs) {
        this.position = position;
        this.durationMs = durationMs;
    }
}
