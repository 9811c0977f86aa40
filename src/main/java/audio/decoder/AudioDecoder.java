/*
 * Runs decoder work as tasks that each receive the shared DecoderState. Audio chunks flow from the
 * Mp4Extractor into the state's input queue, which is bounded by a buffered time span, and from
 * there into free MediaCodec input buffers. pause and flush reset the codec between feeds.
 * feedCodec hands the state to a follow-up task such as DrainOutput, which loops back through
 * feedCodec.
 */
package audio.decoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;

import task.StateTask;
import task.TaskThread;

import java.nio.ByteBuffer;

import app.mp4.AudioChunk;
import app.mp4.Mp4Extractor;

@TargetApi(16)
public class AudioDecoder extends TaskThread<DecoderState> {

    static final String TAG = "n6.a";

    final Mp4Extractor input;

    /**
     * maxBufferedUs caps how far apart in time the first and last queued chunks may get before
     * fillInput stops polling the extractor.
     */
    public AudioDecoder(Thread.UncaughtExceptionHandler uncaughtExcHandler, long maxBufferedUs, Mp4Extractor input) {
        super("com.five_corp.ad.MediaCodecAudio", new DecoderState(maxBufferedUs), uncaughtExcHandler);
        this.input = input;
    }

    /**
     * Drops the output track before flushing, so a drain loop whose continuation skips track
     * creation ends at its next pass. Queued input is kept so playback can resume. The task is
     * submitted through postPriority rather than post.
     */
    public final void pause(Runnable callback) {
        postPriority(new StateTask() {
            @Override
            public final void accept(Object obj) {
                DecoderState state = (DecoderState) obj;
                releaseTrack(state);
                flushCodec(false, state);
                callback.run();
            }
        });
    }

    /**
     * Flushes the codec. When clear is true it also empties the input queue, but only if a codec
     * exists.
     */
    public final void flush(boolean clear, Runnable callback) {
        post(new StateTask() {
            @Override
            public final void accept(Object obj) {
                DecoderState state = (DecoderState) obj;
                flushCodec(clear, state);
                callback.run();
            }
        });
    }

    public final void feedCodec(StateTask<DecoderState> callback) {
        post(new StateTask() {
            @Override
            public final void accept(Object obj) {
                DecoderState state = (DecoderState) obj;
                if (state.codec != null) {
                    AudioDecoder.this.fillInput(state);
                    // Copy queued chunks into free codec input buffers until none is available
                    while (!state.inputQueue.isEmpty()) {
                        // A zero timeout polls without waiting. A chunk leaves the queue only
                        // after a buffer index is obtained, so any leftovers wait for the next
                        // feed.
                        int inputIndex = state.codec.dequeueInputBuffer(0L);
                        if (inputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                            break;
                        }
                        AudioChunk audioChunk = state.inputQueue.pollFirst();
                        ByteBuffer buffer = state.codec.getInputBuffers()[inputIndex];
                        // Writing from position zero matches the offset 0 passed to
                        // queueInputBuffer below.
                        buffer.rewind();
                        buffer.put(audioChunk.data, audioChunk.offset, audioChunk.size);
                        buffer.rewind();
                        state.codec.queueInputBuffer(inputIndex, 0, audioChunk.size, audioChunk.timeUs, audioChunk.flags);
                    }
                }
                // The callback runs even when there is no codec.
                callback.accept(state);
            }
        });
    }

    /**
     * An end-of-stream chunk also sets the state flag, which makes hasBufferedEnough report true
     * whatever the queued span.
     */
    static void addInput(DecoderState state, AudioChunk audioChunk) {
        state.inputQueue.addLast(audioChunk);
        if (audioChunk.endOfStream) {
            state.endOfStream = true;
        }
    }

    static void flushCodec(boolean clearInput, DecoderState state) {
        MediaCodec codec = state.codec;
        if (codec != null) {
            codec.flush();
            if (clearInput) {
                state.inputQueue.clear();
            }
        }
    }

    static void releaseTrack(DecoderState state) {
        if (state.audioTrack != null) {
            state.audioTrack.stop();
            state.audioTrack.release();
            state.audioTrack = null;
        }
    }

    /**
     * Requires pendingDone to be set. It is cleared before running so the callback can register a
     * new one.
     */
    final void runPending(DecoderState state) {
        fillInput(state);
        Runnable r = state.pendingDone;
        state.pendingDone = null;
        r.run();
    }

    final void fillInput(DecoderState state) {
        while (!state.hasBufferedEnough()) {
            // A null sample means the extractor has nothing now, so filling stops short of the
            // limit.
            AudioChunk audioChunk = input.pollAudioSample();
            if (audioChunk == null) {
                break;
            }
            addInput(state, audioChunk);
        }
    }
}
