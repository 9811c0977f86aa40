/*
 * The contract between the extractor and its user: prepare, start and seekAsync drive extraction,
 * the poll methods hand out queued samples or null, and ExtractorListener receives the track
 * formats, availability signals and errors.
 */
package app.mp4;

import android.media.MediaFormat;
import error.AudioError;

public abstract interface Mp4Extractor {
    public abstract void prepare();

    public abstract void start();

    public abstract void seekAsync(long timeUs, Runnable runnable);

    public abstract AudioChunk pollVideoSample();

    public abstract AudioChunk pollAudioSample();

    public abstract long getSeekPositionUs(long timeUs);

    public static interface ExtractorListener {
        public void onTracksReady(int durationMs, MediaFormat videoFormat, MediaFormat audioFormat);

        public void onVideoSamplesAvailable();

        public void onAudioSamplesAvailable();

        public void onError(AudioError errorCode);
    }
}
