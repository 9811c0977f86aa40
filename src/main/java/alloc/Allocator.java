package alloc;

/**
 * The buffer allocator handed to the MP4 extractor and its byte feeder; neither calls anything on it.
 */
public interface Allocator {
}
