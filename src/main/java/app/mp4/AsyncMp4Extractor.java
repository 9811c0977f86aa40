/*
 * Feeds an MP4 stream to its consumers as two sample queues, one for video and one for audio,
 * doing the parsing and sample reading inside StateTasks posted to a TaskThread that owns a single
 * ExtractorState. prepare creates the demuxer, an empty ByteChain and a provider. The provider's
 * bytes come back through appendChunk, which appends them to the chain, parses the movie box once
 * enough data is present, and then moves every fully buffered sample into the queues. The queues
 * hold back the provider: it is paused when they grow past 50 entries and resumed when a poll
 * leaves fewer than 3. seekAsync drops the queued samples and restarts the provider at the file
 * offset the demuxer chooses.
 */
package app.mp4;

import android.media.MediaFormat;
import java.util.ArrayDeque;
import java.util.List;
import alloc.Allocator;
import error.AudioError;
import ad.error.AudioErrorCode;
import core.AudioSink;
import reporting.DataSource;
import imageloader.CacheEntry;
import task.StateTask;
import task.TaskThread;
import util.ByteChain;
import result.Outcome;
import result.Result;

public class AsyncMp4Extractor extends TaskThread<ExtractorState> implements PayloadBridge.Listener, Mp4Extractor {
    private final ExtractorListener listener;
    private final DataSource dataSource;
    private final CacheEntry bufferPool;
    private final AudioSink mediaSink;
    private final Allocator allocator;


    public AsyncMp4Extractor(Thread.UncaughtExceptionHandler exceptionHandler, DataSource dataSource,
                      CacheEntry bufferPool, AudioSink mediaSink, Allocator allocator,
                      ExtractorListener listener) {
        super("com.example.media.MediaCodecExtractor",
                new ExtractorState(), exceptionHandler);

        this.dataSource = dataSource;
        this.bufferPool = bufferPool;
        this.mediaSink = mediaSink;
        this.allocator = allocator;
        this.listener = listener;
    }

    /**
     * Runs after each accepted append once the tracks are prepared. Video is read first, and audio
     * is read only when an audio track exists. full stays true only if every queue that received
     * samples is over 50, so the provider is paused only when both queues are past the limit, or
     * when the video queue alone is past it in a video-only file. If the audio read fails, its
     * error is reported after the video samples are already queued, and the pause check is
     * skipped.
     */
    private void readSamples(ExtractorState extractorState) {
        Result<List<AudioChunk>> result = extractorState.demuxer.readVideoSamples(extractorState.chain);
        if (result.success) {
            boolean full = queueVideoSamples(result.value);
            if (extractorState.hasAudio) {
                Result<List<AudioChunk>> result1 = extractorState.demuxer.readAudioSamples(extractorState.chain);
                if (!result1.success) {
                    this.listener.onError(result1.error);
                    return;
                }
                full &= queueAudioSamples(result1.value);
            }
            if (full) {
                extractorState.provider.pause();
            }
            return;
        }
        this.listener.onError(result.error);
    }

    @Override
    public final AudioChunk pollAudioSample() {
        ExtractorState extractorState = this.state;
        AudioChunk result;
        boolean low;
        synchronized (extractorState.audioLock) {
            ArrayDeque<AudioChunk> queue = extractorState.audioQueue;
            result = !queue.isEmpty() ? queue.pollFirst() : null;
            low = queue.size() < 3;
        }
        if (low) {
            extractorState.provider.resume();
        }
        return result;
    }

    @Override
    public final AudioChunk pollVideoSample() {
        ExtractorState extractorState = this.state;
        AudioChunk result;
        boolean low;
        synchronized (extractorState.videoLock) {
            ArrayDeque<AudioChunk> queue = extractorState.videoQueue;
            result = !queue.isEmpty() ? queue.pollFirst() : null;
            low = queue.size() < 3;
        }
        if (low) {
            extractorState.provider.resume();
        }
        return result;
    }

    /**
     * parse returns false until the whole movie box is buffered, so appendChunk retries this on
     * each append until it succeeds, after which prepared stops further calls. hasAudio depends on
     * whether the demuxer could build an audio format. The listener receives the duration in
     * milliseconds and both formats, with audioFormat null for a file that has only video.
     */
    private void prepareTracks(ExtractorState extractorState) {
        if (extractorState.demuxer.parse(extractorState.chain)) {
            extractorState.prepared = true;
            int durationMs = extractorState.demuxer.getDurationMs();
            MediaFormat videoFormat = extractorState.demuxer.getVideoFormat();
            MediaFormat audioFormat = extractorState.demuxer.getAudioFormat();
            extractorState.hasAudio = audioFormat != null;
            this.listener.onTracksReady(durationMs, videoFormat, audioFormat);
        }
    }

    /**
     * Returns true when the queue would hold more than 50 samples after adding. For example, 48
     * queued plus 5 new gives 53, which counts as full. becameAvailable is true only when the
     * queue goes from empty to non-empty, so the listener hears once per refill rather than once
     * per batch, and it is called outside the lock. audioEnd copies the endOfStream of the newest
     * queued sample.
     */
    private boolean queueAudioSamples(List<AudioChunk> list) {
        ExtractorState extractorState = this.state;
        boolean full;
        boolean becameAvailable;
        synchronized (extractorState.audioLock) {
            int size = extractorState.audioQueue.size();
            int size2 = list.size() + size;
            full = true;
            becameAvailable = size <= 0 && size2 > 0;
            if (size2 <= 50) {
                full = false;
            }
            for (AudioChunk add : list) {
                extractorState.audioQueue.addLast(add);
            }
            if (!extractorState.audioQueue.isEmpty()) {
                extractorState.audioEnd = extractorState.audioQueue.peekLast().endOfStream;
            }
        }
        if (becameAvailable) {
            this.listener.onAudioSamplesAvailable();
        }
        return full;
    }

    /**
     * Mirrors queueAudioSamples, using the video queue, videoLock, videoEnd and
     * onVideoSamplesAvailable.
     */
    private boolean queueVideoSamples(List<AudioChunk> list) {
        ExtractorState extractorState = this.state;
        boolean full;
        boolean becameAvailable;
        synchronized (extractorState.videoLock) {
            int size = extractorState.videoQueue.size();
            int size2 = list.size() + size;
            full = true;
            becameAvailable = size <= 0 && size2 > 0;
            if (size2 <= 50) {
                full = false;
            }
            for (AudioChunk add : list) {
                extractorState.videoQueue.addLast(add);
            }
            if (!extractorState.videoQueue.isEmpty()) {
                extractorState.videoEnd = extractorState.videoQueue.peekLast().endOfStream;
            }
        }
        if (becameAvailable) {
            this.listener.onVideoSamplesAvailable();
        }
        return full;
    }

    @Override
    public final void releaseSource() {

        StateTask stateTask = new StateTask() {
            @Override
            public final void accept(Object o) {
                ((ExtractorState) o).provider.resume();
            }
        };
        post(stateTask);
    }

    @Override
    public final void reportError(AudioError errorCode) {
        this.listener.onError(errorCode);
    }


    @Override
    public final long getSeekPositionUs(long timeUs) {
        return this.state.demuxer.getSyncTimeUs(timeUs);
    }

    @Override
    public final void prepare() {
        post(new StateTask() {
            @Override
            public final void accept(Object o) {
                ExtractorState extractorState = (ExtractorState) o;
                extractorState.demuxer = new MediaFormatDemuxer(AsyncMp4Extractor.this.dataSource);
                extractorState.chain = new ByteChain(0);
                extractorState.provider = new AdvertisingIdProvider(AsyncMp4Extractor.this.bufferPool,
                        AsyncMp4Extractor.this.mediaSink, AsyncMp4Extractor.this, AsyncMp4Extractor.this.allocator);

                Result result = extractorState.provider.open(0);
                if (!result.success) {
                    AsyncMp4Extractor.this.listener.onError(result.error);
                }
            }
        });
    }

    @Override
    public final void seekAsync(final long timeUs, final Runnable callback) {

        StateTask task = new StateTask() {
            @Override
            public final void accept(Object o) {
                ExtractorState extractorState = (ExtractorState) o;
                if (extractorState.demuxer != null) {
                    // Both queues are cleared under their locks, so pollers cannot take samples
                    // from before the seek. prepared is left true, so the track tables already
                    // parsed are reused.
                    synchronized (extractorState.videoLock) {
                        extractorState.videoQueue.clear();
                        extractorState.videoEnd = false;
                    }
                    synchronized (extractorState.audioLock) {
                        extractorState.audioQueue.clear();
                        extractorState.audioEnd = false;
                    }

                    // seekStart is the lower of the video and audio sync-sample offsets, so data
                    // loaded from there includes the first sample of both tracks.
                    int seekStart = extractorState.demuxer.seekToSample(timeUs);

                    // A fresh chain and provider replace the old ones. Chunks still arriving from
                    // the old provider fail the identity check in appendChunk and are dropped.
                    extractorState.chain = new ByteChain(seekStart);
                    extractorState.provider = new AdvertisingIdProvider(AsyncMp4Extractor.this.bufferPool,
                            AsyncMp4Extractor.this.mediaSink, AsyncMp4Extractor.this, AsyncMp4Extractor.this.allocator);

                    Result result = extractorState.provider.open(seekStart);
                    if (!result.success) {
                        AsyncMp4Extractor.this.listener.onError(result.error);
                    }
                    // Runs even when the new provider failed to open.
                    callback.run();
                }
            }
        };
        this.post(task);
    }

    @Override
    public final void appendChunk(final PayloadBridge bridge, final byte[] data, final int offset, final int length, final int position) {

       StateTask stateTask = new StateTask() {

            @Override
            public final void accept(Object o) {
                ExtractorState extractorState = (ExtractorState) o;
                // Chunks from a provider that seekAsync has replaced are ignored here.
                if (extractorState.provider == bridge) {
                    ByteChain byteChain = extractorState.chain;
                    int chainLength = byteChain.length;
                    // position is the chunk's file offset, and it must equal the current end of
                    // the chain. For example, a chunk at 8192 when the chain ends at 4096 reports
                    // a discontinuity error and is dropped without reading any samples.
                    if (position != chainLength) {
                        AsyncMp4Extractor.this.listener.onError(new AudioError(AudioErrorCode.BYTE_BUFFER_CHAIN_APPEND_DISCONTINUITY));
                        return;
                    } else {
                        // The segment is recorded at chainLength, and then length grows by the
                        // chunk size, so the chain length stays the file offset just past the last
                        // accepted byte.
                        byteChain.segments.addLast(new ByteChain.Segment(data, offset, length, chainLength));
                        byteChain.length += length;
                        Outcome.success();
                    }
                    // No sample can be located until the movie box is parsed, so sample reading
                    // waits for prepareTracks to succeed.
                    if (!extractorState.prepared) {
                        prepareTracks(extractorState);
                        if (!extractorState.prepared) return;
                    }
                    readSamples(extractorState);
                }
            }
        };

        post(stateTask);
    }

}
