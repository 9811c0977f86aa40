/*
 * Buffers encoded samples in two deques: enqueue appends to pending, takeSample moves the head
 * into submitted and notes key-frame times, and releaseUpTo trims submitted so it starts at the
 * latest key frame once playback reaches it, so a flush can put submitted back ahead of pending.
 */
package video.decoder;

import java.util.ArrayDeque;

import app.mp4.AudioChunk;

/**
 * Queue of encoded video samples on the decoder thread.
 */
public final class SampleQueue {
    ArrayDeque<AudioChunk> pending;  // samples waiting to be submitted to the codec
    ArrayDeque<AudioChunk> submitted; // samples already submitted, kept until rendered
    final long maxSpanUs;
    public long renderedTimeUs;
    private long keyFrameTimeUs;

    SampleQueue(long maxSpanUs) {
        this.pending = new ArrayDeque<>();
        this.submitted = new ArrayDeque<>();
        this.maxSpanUs = maxSpanUs;
        this.renderedTimeUs = 0;
        this.keyFrameTimeUs = 0L;
    }

    /**
     * Returns null on an empty queue; otherwise the sample stays in submitted until releaseUpTo
     * drops it.
     */
    final AudioChunk takeSample() {
        AudioChunk sample = this.pending.pollFirst();
        if (sample == null) {
            return null;
        } else {
            if (sample.isKeyFrame()) {
                this.keyFrameTimeUs = sample.timeUs;
            }

            this.submitted.addLast(sample);
            return sample;
        }
    }

    final void releaseUpTo(long timeUs) {
        // Acts once per key frame: with a key frame at 2,000,000, renderedTimeUs 0 and timeUs
        // 2,033,000, earlier submitted samples are dropped and renderedTimeUs becomes 2,000,000,
        // so later calls do nothing until takeSample sees a newer key frame.
        if (this.keyFrameTimeUs != this.renderedTimeUs && this.keyFrameTimeUs <= timeUs) {
            while(!this.submitted.isEmpty() && this.submitted.peekFirst().timeUs < this.keyFrameTimeUs) {
                this.submitted.pollFirst();
            }

            this.renderedTimeUs = this.keyFrameTimeUs;
        }

    }

    final void enqueue(AudioChunk sample) {
        this.pending.addLast(sample);
    }

    final boolean hasPendingSamples() {
        return !this.pending.isEmpty();
    }

    final boolean isFull() {
        // Measures the time span of queued samples, not their count, so a single sample never
        // counts as full.
        return !this.pending.isEmpty() && this.pending.peekLast().timeUs - this.pending.peekFirst().timeUs > this.maxSpanUs;
    }
}
