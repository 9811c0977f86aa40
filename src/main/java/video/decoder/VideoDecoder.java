/*
 * Runs a MediaCodec video decoder on its own task thread, where the posted StateTasks work on one
 * shared DecoderState. Samples are polled from the Mp4Extractor into the SampleQueue,
 * length-prefixed NAL units are rewritten with start codes into codec input buffers, and decoded
 * buffers are rendered to the configured surface. CodecConfigurer creates the codec that the other
 * tasks use. SeekTask renders the first frame at or after a target, OutputDrainer paces rendering
 * against the lastSyncUs set by syncThen, and the flush, stop and drain tasks reset, release or
 * refill the codec.
 */
package video.decoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.five_corp.ad.internal.exception.CodedException;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import mp4.ApiConfig;
import app.mp4.AudioChunk;
import app.mp4.Mp4Extractor;
import task.StateTask;
import task.TaskThread;
import common.AdvertisingIdProvider;
import ad.error.AudioErrorCode;

/**
 * Runs MediaCodec video decoding on a dedicated thread.
 * Receives encoded video samples from an input source (Mp4Extractor),
 * decodes them via a MediaCodec, and writes the resulting
 * frames to a Surface for rendering.
 */
@TargetApi(16)
public class VideoDecoder extends TaskThread<DecoderState> {
    static final String TAG = "o6.b";
    final Mp4Extractor inputSource;

    /**
     * Feeds input and renders output until a frame at or after seekTimeUs is shown,
     * then runs the seek callback.
     */
    static void runSeekCallback(VideoDecoder decoder, DecoderState state) {
        // Without a codec there is nothing to render, so the seek callback runs at once.
        if (state.codec == null) {
            runDrainCallbackIfSet(state);
            return;
        }
        // Each pass of this loop resets retries; the inner loop breaks back here after feeding one
        // input buffer or dropping one frame before the target.
        while (true) {
            int retries = 0;
            while (true) {
                // Input comes first: a queued sample goes into a free input buffer, and when none
                // is free the code falls through to draining output.
                if (state.sampleQueue.hasPendingSamples()) {
                    int inputIndex = state.codec.dequeueInputBuffer(0L);
                    boolean fed;
                    if (inputIndex != -1) {
                        feedInputBuffer(state, inputIndex);
                        fed = true;
                    } else {
                        fed = false;
                    }
                    if (fed) {
                        break;
                    }
                } else if (!state.endOfStream) {
                    // The queue is empty, so one more sample is pulled from the source; continue
                    // then tries to feed it without resetting retries.
                    AudioChunk sample = decoder.inputSource.pollVideoSample();
                    boolean enqueued;
                    if (sample == null) {
                        enqueued = false;
                    } else {
                        state.sampleQueue.enqueue(sample);
                        if (sample.endOfStream) {
                            state.endOfStream = true;
                        }
                        enqueued = true;
                    }
                    if (enqueued) {
                        continue;
                    }
                }
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // Waits up to 10,000 µs for output; any negative result, such as
                // INFO_TRY_AGAIN_LATER (-1), counts as one retry.
                int outputIndex = state.codec.dequeueOutputBuffer(info, 10000L);
                if (outputIndex < 0) {
                    // After six negative results in a row with no input fed, the method returns
                    // with seekCallback still set, so a later ContinueTask calls it again.
                    if (retries >= 5) {
                        // gives up for now; the seek callback stays set for a later retry
                        state.sampleQueue.hasPendingSamples();
                        return;
                    }
                    retries++;
                    continue;
                }
                // Frames before the target are decoded but not shown: with seekTimeUs 5,000,000, a
                // frame at 4,966,000 is released with render false.
                if (info.presentationTimeUs < state.seekTimeUs) {
                    state.codec.releaseOutputBuffer(outputIndex, false);
                    state.sampleQueue.releaseUpTo(info.presentationTimeUs);
                    break;
                }
                // The first frame at or after the target is rendered, and position, last output
                // and last sync all move to its time before the callback runs.
                state.codec.releaseOutputBuffer(outputIndex, true);
                long presentationTimeUs = info.presentationTimeUs;
                state.positionUs = presentationTimeUs;
                state.lastOutputUs = presentationTimeUs;
                state.sampleQueue.releaseUpTo(presentationTimeUs);
                state.lastSyncUs = state.positionUs;
                runDrainCallbackIfSet(state);
                return;
            }
        }
    }

    /**
     * Runs state.seekCallback once and then clears it; does nothing when it is null.
     */
    static void runDrainCallbackIfSet(DecoderState state) {
        Runnable callback = state.seekCallback;
        if (callback != null) {
            callback.run();
            state.seekCallback = null;
        }
    }

    public VideoDecoder(Thread.UncaughtExceptionHandler handler, long maxSpanUs, Mp4Extractor inputSource) {
        // The DecoderState built here, with maxSpanUs for its sample queue, is the object the
        // tasks below cast their argument to.
        super("com.five_corp.ad.MediaCodecVideo", new DecoderState(maxSpanUs), handler);
        this.inputSource = inputSource;
    }

    /**
     * Copies length-prefixed NAL units into the codec buffer, replacing each length with a start code.
     */
    private static int copyFrameData(ByteBuffer target, AudioChunk sample) {
        // Input is a sequence of 4-byte big-endian lengths, each followed by that many bytes;
        // length 5 plus 5 bytes becomes 00 00 00 01 plus the same 5 bytes, 9 bytes in all.
        ByteBuffer source = ByteBuffer.wrap(sample.data, sample.offset, sample.size);
        ((Buffer) target).rewind();

        while(source.remaining() >= 4) {
            int nalLength = source.getInt();
            // Stops at a negative or overrunning length or when the codec buffer lacks room; units
            // already copied are kept.
            if (nalLength < 0 || nalLength > source.remaining() || target.remaining() < 4 + nalLength) {
                break;
            }
            target.put(new byte[]{0, 0, 0, 1});
            target.put(source.array(), source.position(), nalLength);
            ((Buffer) source).position(source.position() + nalLength);
        }

        // Returns the byte count written and leaves target spanning just those bytes.
        int size = target.position();
        ((Buffer) target).position(0);
        ((Buffer) target).limit(size);
        return size;
    }

    static void runDrainCallbackIfReady(DecoderState state) {
        // Same ready test as SetDrainCallback: the stream has ended or the queue's span exceeds
        // maxSpanUs.
        if (state.endOfStream || state.sampleQueue.isFull()) {
            state.drainCallback.run();
            state.drainCallback = null;
        }
    }

    static void feedInputBuffer(DecoderState state, int inputIndex) {
        // Takes the next pending sample, which moves it to submitted, and queues its bytes with
        // the sample's time and flags; every caller checks for pending samples and a valid input
        // index first.
        ByteBuffer buffer = state.codec.getInputBuffers()[inputIndex];
        AudioChunk sample = state.sampleQueue.takeSample();
        int size = copyFrameData(buffer, sample);
        state.codec.queueInputBuffer(inputIndex, 0, size, sample.timeUs, sample.flags);
        // lastInputUs lets OutputDrainer tell whether the fed input already reaches its render
        // window.
        state.lastInputUs = sample.timeUs;
    }

    public final void syncThen(final Runnable callback) {
        this.post(new StateTask() {
            @Override
            public final void accept(Object o) {
                DecoderState decoderState = (DecoderState) o;
                // Runs on the decoder thread; OutputDrainer renders only frames earlier than this
                // lastSyncUs plus its aheadUs.
                decoderState.lastSyncUs = decoderState.positionUs;
                callback.run();
            }
        });
    }

    /**
     * Collects decoded output buffers and renders the earliest one due before the
     * last sync position plus aheadUs; releases the codec at the end of the stream.
     */
    public static final class OutputDrainer implements StateTask {
        final VideoDecoder decoder;
        final ResultCallback callback;
        final ApiConfig apiConfig;
        final long aheadUs;
        final int endPositionUs;

        @Override
        public final void accept(Object o) {
            DecoderState state = (DecoderState) o;
            // Edge of the render window: lastSyncUs 1,000,000 and aheadUs 33,000 allow frames
            // before 1,033,000.
            long minPositionUs = state.lastSyncUs + aheadUs;

            if (state.codec == null) {
                stopAndRelease(state);
                return;
            }

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Non-blocking; a ready buffer is kept, ordered by presentation time, and a DrainTask
            // is posted to feed more input.
            int outputIndex = state.codec.dequeueOutputBuffer(info, 0L);
            if (outputIndex >= 0) {
                state.pendingOutputs.add(new DecoderState.PendingOutput(outputIndex, info));
                decoder.post(new VideoDecoder.DrainTask(decoder, AdvertisingIdProvider.INSTANCE));
            } else if (outputIndex == -3) {
                state.pendingOutputs.clear();
            }

            // Checked before the release below: the stream is done once it has ended and nothing
            // but an empty buffer, such as the end-of-stream one, is waiting.
            boolean finished = state.endOfStream &&
                    (state.pendingOutputs.isEmpty() || state.pendingOutputs.peek().info.size <= 0);

            releaseOneBufferBefore(state, minPositionUs);

            // The position jumps to endPositionUs, and the codec is stopped, released and
            // reported.
            if (finished) {
                state.positionUs = endPositionUs;
                stopAndRelease(state);
            } else if (!state.endOfStream && state.pendingOutputs.isEmpty() && state.lastInputUs < minPositionUs) {
                apiConfig.onInputNeeded();
            }
            return;
        }
        public OutputDrainer(VideoDecoder decoder, ResultCallback callback, ApiConfig apiConfig, long aheadUs, int endPositionUs) {
            this.decoder = decoder;
            this.callback = callback;
            this.apiConfig = apiConfig;
            this.aheadUs = aheadUs;
            this.endPositionUs = endPositionUs;
        }

        /**
         * Reports through the callback whether a codec was released here; a null codec reports
         * false.
         */
        private void stopAndRelease(DecoderState state) {
            boolean decoderActive = false;
            if (state.codec != null) {
                decoderActive = true;
                state.codec.stop();
                state.codec.release();
                state.codec = null;
            }
            callback.onResult(decoderActive);
        }

        /**
         * Renders at most one buffer per call, the earliest held, and only if it falls before
         * minPositionUs; after end of stream an empty buffer is never rendered here.
         */
        private static void releaseOneBufferBefore(DecoderState state, long minPositionUs) {
            if (!state.pendingOutputs.isEmpty()) {
                DecoderState.PendingOutput head = state.pendingOutputs.peek();
                if ((!state.endOfStream || head.info.size > 0) && head.info.presentationTimeUs < minPositionUs) {
                    DecoderState.PendingOutput retired = state.pendingOutputs.remove();
                    state.codec.releaseOutputBuffer(retired.index, true);
                    long presentationTimeUs = head.info.presentationTimeUs;
                    state.positionUs = presentationTimeUs;
                    state.lastOutputUs = presentationTimeUs;
                    state.sampleQueue.releaseUpTo(presentationTimeUs);
                }
            }
        }
    }
    /**
     * Reports whether a codec was still active when it was released.
     */
    public interface ResultCallback {
        void onResult(boolean decoderActive);
    }

    /**
     * Creates a MediaCodec decoder from the format, configures it with the render surface,
     * and starts it.
     */
    public static final class CodecConfigurer implements StateTask {
        final VideoDecoder decoder;
        final MediaFormat format;
        final StateTask errorCallback;
        final Surface surface;
        final Runnable onConfigured;

        public CodecConfigurer(VideoDecoder decoder, MediaFormat format, StateTask errorCallback, Surface surface, Runnable onConfigured) {
            this.decoder = decoder;
            this.format = format;
            this.errorCallback = errorCallback;
            this.surface = surface;
            this.onConfigured = onConfigured;
        }

        @Override
        public final void accept(Object o) {
            DecoderState decoderState = (DecoderState) o;

            MediaCodec codec;
            try {
                // Picks the decoder by the format's mime type; on IOException the codec field is
                // not assigned.
                codec = decoderState.codec = MediaCodec.createDecoderByType(this.format.getString("mime"));
            } catch (IOException e) {
                String tag = VideoDecoder.TAG;
                this.errorCallback.accept(new CodedException(AudioErrorCode.VIDEO_PLAYER_ERROR_MEDIA_CODEC_CREATE_FAILED, "MediaCodec.createDecoderByType() failed for video", e));
                return;
            }

            // configure binds output to the surface; if configure or start throws, the new codec
            // is released and cleared so other tasks see no codec.
            try {
                codec.configure(this.format, this.surface, null, 0);
                decoderState.codec.start();
            } catch (Exception e) {
                codec.release();
                decoderState.codec = null;
                this.errorCallback.accept(new CodedException(AudioErrorCode.VIDEO_PLAYER_ERROR_MEDIA_CODEC_CONFIGURE_FAILED, "Cannot configure VideoDecoder " + String.valueOf(this.surface), e));
                return;
            }

            // onConfigured runs only after start succeeded.
            this.onConfigured.run();
        }
    }
    /**
     * Registers drainCallback, fills the sample queue and runs the callback once
     * the queue is full or the stream has ended.
     */
    public static final class SetDrainCallback implements StateTask {
        final VideoDecoder decoder;
        final Runnable drainCallback;

        public SetDrainCallback(VideoDecoder decoder, Runnable drainCallback) {
            this.decoder = decoder;
            this.drainCallback = drainCallback;
        }

        @Override
        public final void accept(Object o) {
            DecoderState state = (DecoderState) o;
            // The callback is stored before filling so that ContinueTask can run it later if the
            // queue is not ready now.
            state.drainCallback = this.drainCallback;
            this.decoder.fillSampleQueue(state);
            if (state.endOfStream || state.sampleQueue.isFull()) {
                state.drainCallback.run();
                state.drainCallback = null;
            }

        }
    }

    /**
     * Resumes pending work: a seek in progress, a registered drain callback,
     * or feeding samples into the codec.
     */
    public static final class ContinueTask implements StateTask {
        final VideoDecoder decoder;

        public ContinueTask(VideoDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final void accept(Object o) {
            DecoderState state = (DecoderState) o;
            if (state.codec != null) {
                // A seek in progress comes before a pending drain callback, and plain feeding
                // happens only when neither is set.
                if (state.seekCallback != null) {
                    VideoDecoder.runSeekCallback(this.decoder, state);
                    return;
                }
                if (state.drainCallback != null) {
                    this.decoder.fillSampleQueue(state);
                    VideoDecoder.runDrainCallbackIfReady(state);
                    return;
                }
                this.decoder.feedAllInputs(state);
            }
        }
    }


    /**
     * Seeks to seekTimeUs: feeds input and renders frames until the target time is reached.
     */
    public static final class SeekTask implements StateTask {
        final VideoDecoder decoder;
        final long seekTimeUs;
        final Runnable seekCallback;

        public SeekTask(VideoDecoder decoder, long seekTimeUs, Runnable seekCallback) {
            this.decoder = decoder;
            this.seekTimeUs = seekTimeUs;
            this.seekCallback = seekCallback;
        }

        @Override
        public final void accept(Object o) {
            DecoderState decoderState = (DecoderState) o;
            // Target and callback are stored first because runSeekCallback may return before
            // reaching the target, and ContinueTask resumes from this state.
            decoderState.seekTimeUs = this.seekTimeUs;
            decoderState.seekCallback = this.seekCallback;
            VideoDecoder.runSeekCallback(this.decoder, decoderState);
        }
    }

    /**
     * Feeds pending samples from the sample queue into the codec input buffers.
     */
    public static final class FeedInputTask implements StateTask {
        final VideoDecoder decoder;
        final Runnable runnable;

        public FeedInputTask(VideoDecoder decoder, Runnable runnable) {
            this.decoder = decoder;
            this.runnable = runnable;
        }

        @Override
        public final void accept(Object o) {
            DecoderState decoderState = (DecoderState) o;

            // Feeds only samples already queued; unlike feedAllInputs, nothing is polled from the
            // source, and runnable runs even when input buffers ran out.
            while(decoderState.sampleQueue.hasPendingSamples()) {
                int inputIndex = decoderState.codec.dequeueInputBuffer(0L);
                if (inputIndex < 0) {
                    break;
                }
                VideoDecoder.feedInputBuffer(decoderState, inputIndex);
            }

            this.runnable.run();
        }
    }


    /**
     * Flushes the codec and restores all submitted samples back to the pending queue,
     * so they can be re-decoded.
     */
    public static final class FlushTask implements StateTask {
        final VideoDecoder decoder;
        final Runnable runnable;

        @Override
        public final void accept(Object o) {
            DecoderState decoderState = (DecoderState) o;
            if (decoderState.codec != null) {
                decoderState.codec.flush();
                decoderState.pendingOutputs.clear();
                SampleQueue sampleQueue = decoderState.sampleQueue;

                // Moves submitted back to the front of pending in their order: submitted [a,b] and
                // pending [c] become pending [a,b,c], so they decode again after the flush.
                while(!sampleQueue.submitted.isEmpty()) {
                    sampleQueue.pending.addFirst(sampleQueue.submitted.pollLast());
                }
            }

            this.runnable.run();
        }

        public FlushTask(VideoDecoder decoder, Runnable runnable) {
            this.decoder = decoder;
            this.runnable = runnable;
        }
    }


    /**
     * Flushes the codec and replaces the sample queue with an empty one.
     */
    public static final class FlushAndResetTask implements StateTask {

        final VideoDecoder decoder;

        final Runnable runnable;
        @Override
        public final void accept(Object o) {
            DecoderState decoderState = (DecoderState) o;
            if (decoderState.codec != null) {
                // Unlike FlushTask, every pending and submitted sample is dropped and only
                // maxSpanUs is kept; endOfStream is left as it was.
                decoderState.codec.flush();
                decoderState.pendingOutputs.clear();
                SampleQueue sampleQueue = decoderState.sampleQueue;
                decoderState.sampleQueue = new SampleQueue(sampleQueue.maxSpanUs);
            }

            this.runnable.run();
        }

        public FlushAndResetTask(VideoDecoder decoder, Runnable runnable) {
            this.decoder = decoder;
            this.runnable = runnable;
        }
    }

    /**
     * Stops and releases the MediaCodec, then runs the completion callback.
     */
    public static final class StopTask implements StateTask {

        final VideoDecoder decoder;

        final Runnable runnable;
        public StopTask(VideoDecoder decoder, Runnable runnable) {
            this.decoder = decoder;
            this.runnable = runnable;
        }
        @Override
        public final void accept(Object o) {
            DecoderState state = (DecoderState) o;

            // Setting codec to null after release makes tasks that check it treat the decoder as
            // gone.
            if (state.codec != null) {
                state.codec.stop();
                state.codec.release();
                state.codec = null;
            }

            this.runnable.run();
        }


    }

        /**
         * Fills the sample queue and feeds pending samples into the codec,
         * then runs the callback.
         */
    static final class DrainTask implements StateTask {
        final VideoDecoder decoder;
        final Runnable runnable;

        DrainTask(VideoDecoder decoder, Runnable runnable) {
            this.decoder = decoder;
            this.runnable = runnable;
        }

        @Override
        public final void accept(Object o) {
            DecoderState state = (DecoderState) o;
            // runnable runs even when there is no codec.
            if (state.codec != null) {
                this.decoder.feedAllInputs(state);
            }

            this.runnable.run();
        }


    }

    final void fillSampleQueue(DecoderState state) {
        // Stops when the span exceeds maxSpanUs, the source returns nothing, or the end-of-stream
        // sample has been enqueued and has set endOfStream.
        while(!state.endOfStream && !state.sampleQueue.isFull()) {
            AudioChunk sample = this.inputSource.pollVideoSample();
            if (sample == null) {
                break;
            }

            state.sampleQueue.enqueue(sample);
            if (sample.endOfStream) {
                state.endOfStream = true;
                break;
            }
        }
    }

    final void feedAllInputs(DecoderState state) {
        this.fillSampleQueue(state);

        // Feeds until the queue is empty or dequeueInputBuffer returns -1, INFO_TRY_AGAIN_LATER.
        while(state.sampleQueue.hasPendingSamples()) {
            int inputIndex = state.codec.dequeueInputBuffer(0L);
            if (inputIndex == -1) {
                break;
            }

            feedInputBuffer(state, inputIndex);
        }

    }
}
