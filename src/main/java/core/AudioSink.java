package core;

/**
 * The media sink handed to the MP4 extractor and its byte feeder; neither calls anything on it.
 */
public interface AudioSink {
}
