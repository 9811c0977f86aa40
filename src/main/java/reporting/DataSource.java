package reporting;

/**
 * The reporting handle that the cache directory, its readers and writers and the MP4 parser are
 * given and keep. None of them calls anything on it yet.
 */
public interface DataSource {
}
