package mp4;

/**
 * Told by the video decoder's output drainer when it has run out of input.
 */
public interface ApiConfig {
    void onInputNeeded();
}
