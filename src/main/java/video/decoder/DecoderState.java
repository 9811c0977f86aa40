package video.decoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;

import java.util.PriorityQueue;

/**
 * Mutable state owned by the decoder thread.
 */
@TargetApi(16)
public final class DecoderState {
    MediaCodec codec;
    boolean endOfStream;
    Runnable seekCallback; // one-shot
    long seekTimeUs;
    long lastSyncUs;      // set by syncThen() and after a seek
    Runnable drainCallback; // fires once
    /**
     * The head is always the earliest presentation time, by PendingOutput.compareTo, so the
     * drainer releases frames in display order whatever order the codec returned them.
     */
    final PriorityQueue<PendingOutput> pendingOutputs = new PriorityQueue<>(); // sorted by presentationTimeUs
    long lastInputUs = 0; // last input buffer PTS
    long lastOutputUs = 0; // last rendered frame PTS
    public long positionUs; // current playback position
    public SampleQueue sampleQueue;

    DecoderState(long maxSpanUs) {
        this.sampleQueue = new SampleQueue(maxSpanUs);
    }

    /**
     * Orders buffers by presentationTimeUs so that the queue's head is the frame due first.
     */
    static final class PendingOutput implements Comparable {
        final int index;
        final MediaCodec.BufferInfo info;

        PendingOutput(int index, MediaCodec.BufferInfo info) {
            this.index = index;
            this.info = info;
        }

        @Override
        public final int compareTo(Object other) {
            PendingOutput otherOutput = (PendingOutput) other;
            return (int) (this.info.presentationTimeUs - otherOutput.info.presentationTimeUs);
        }
    }
}
