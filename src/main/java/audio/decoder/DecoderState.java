/*
 * Mutable state shared by the decoder tasks: the codec, the output track, the queued input chunks,
 * and the pending seek and readiness callbacks.
 */
package audio.decoder;

import android.media.AudioTrack;
import android.media.MediaCodec;

import java.util.ArrayDeque;

import app.mp4.AudioChunk;

public final class DecoderState {

    boolean endOfStream;

    MediaCodec codec;

    public boolean started = false;

    /**
     * While pendingDone is set, chunks earlier than this time are dropped.
     */
    long pendingUntilUs;

    public long positionUs;

    Runnable pendingDone;

    public ArrayDeque<AudioChunk> inputQueue = new ArrayDeque<>();

    AudioTrack audioTrack;

    final long maxBufferedUs;

    Runnable onReady;


    DecoderState(long maxBufferedUs) {
        this.maxBufferedUs = maxBufferedUs;
    }

    // True once end of stream is queued or the queued span exceeds the limit
    final boolean hasBufferedEnough() {
        if (endOfStream) {
            return true;
        }
        // Example: with a 500000 limit, chunks at 0 and 600000 give true, while 0 and 500000 give
        // false. An empty queue without end of stream gives false.
        return !inputQueue.isEmpty() && inputQueue.peekLast().timeUs - inputQueue.peekFirst().timeUs > maxBufferedUs;
    }
}
