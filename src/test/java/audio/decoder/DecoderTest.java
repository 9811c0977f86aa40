/*
 * Drives AudioDecoder and VideoDecoder against a fixed in-memory Mp4Extractor. Each test posts
 * tasks to a started decoder and blocks on latches until they report. The audio test configures a
 * codec and marks the pending end. It then requests a drain and polls the decoder state until the
 * codec is released. The video test configures a codec, seeks to 30000 µs and reads the position
 * the decoder lands on. Tasks posted with a state parameter are how results are read out of the
 * decoder.
 */
package audio.decoder;

import static org.junit.Assert.*;

import android.media.MediaFormat;
import app.mp4.AudioChunk;
import app.mp4.Mp4Extractor;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import task.StateTask;
import video.decoder.VideoDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecoderTest {
    /** Serves two video and two audio samples. */
    static final class Samples implements Mp4Extractor {
        /**
         * Video samples are at 0 and 33333 µs and audio samples at 0 and 23219 µs, and the second
         * of each is marked last. Every sample has flags 1 except the final video one, which has
         * 0.
         */
        final ArrayDeque<AudioChunk> video = new ArrayDeque<>(Arrays.asList(chunk(0, 1, false), chunk(33333, 0, true)));
        final ArrayDeque<AudioChunk> audio = new ArrayDeque<>(Arrays.asList(chunk(0, 1, false), chunk(23219, 1, true)));

        static AudioChunk chunk(long timeUs, int flags, boolean last) {
            // Every chunk carries the same six bytes with offset 0 and size 6; only time, flags
            // and the last marker differ.
            return new AudioChunk(new byte[]{0, 0, 0, 2, 0x65, 1}, 0, 6, timeUs, flags, last);
        }

        public void prepare() {
        }

        public void start() {
        }

        public void seekAsync(long timeUs, Runnable runnable) {
        }

        /**
         * Polling is synchronized, so the decoder can drain the queues while the test reads their
         * sizes; pollFirst gives null once a queue is empty.
         */
        public synchronized AudioChunk pollVideoSample() {
            return video.pollFirst();
        }

        public synchronized AudioChunk pollAudioSample() {
            return audio.pollFirst();
        }

        /**
         * Returns the asked time unchanged, so the 33333 position in the video test comes from the
         * decoder, not from the extractor.
         */
        public long getSeekPositionUs(long timeUs) {
            return timeUs;
        }
    }

    /**
     * Waits at most five seconds and fails the test if the latch has not reached zero by then.
     */
    static void await(CountDownLatch latch) throws InterruptedException {
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void audioDecoderPlaysTheAudioSamplesToTheEnd() throws Exception {
        Samples samples = new Samples();
        AudioDecoder decoder = new AudioDecoder(null, 500000, samples);
        decoder.start();
        // The latch counts two: one from the codec setup's completion task and one from
        // PendingEndCallback.
        CountDownLatch ready = new CountDownLatch(2);
        StateTask<Object> failed = e -> fail(String.valueOf(e));
        decoder.post(new CreateDecoderCallback(decoder, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), failed, ready::countDown));
        decoder.post(new PendingEndCallback(decoder, ready::countDown));
        await(ready);
        // Once both have run, the audio queue is empty and the video queue untouched, so the audio
        // decoder reads only audio samples.
        assertTrue(samples.audio.isEmpty());
        assertEquals(2, samples.video.size());
        // After the drain is requested, each round posts a task that checks whether state.codec is
        // null. There are up to 100 rounds 20 ms apart, about two seconds, before the test fails.
        decoder.post(new DrainIfIdleCallback(decoder));
        for (int i = 0; i < 100; i++) {
            CountDownLatch polled = new CountDownLatch(1);
            boolean[] released = new boolean[1];
            decoder.post(state -> {
                released[0] = state.codec == null;
                polled.countDown();
            });
            await(polled);
            if (released[0]) {
                return;
            }
            Thread.sleep(20);
        }
        fail("codec not released at the end of the stream");
    }

    @Test
    public void videoDecoderSeeksToTheFirstFrameAtTheTarget() throws Exception {
        Samples samples = new Samples();
        VideoDecoder decoder = new VideoDecoder(null, 500000, samples);
        decoder.start();
        CountDownLatch seeked = new CountDownLatch(1);
        StateTask<Object> failed = e -> fail(String.valueOf(e));
        // The configurer's fourth argument is null here, and its completion task does nothing.
        decoder.post(new VideoDecoder.CodecConfigurer(decoder, MediaFormat.createVideoFormat("video/avc", 320, 240), failed, null, () -> { }));
        // The target of 30000 µs lies between the frames at 0 and 33333, so landing on 33333 means
        // the first frame at or after the target.
        decoder.post(new VideoDecoder.SeekTask(decoder, 30000, seeked::countDown));
        await(seeked);
        long[] position = new long[1];
        CountDownLatch read = new CountDownLatch(1);
        decoder.post(state -> {
            position[0] = state.positionUs;
            read.countDown();
        });
        await(read);
        assertEquals(33333, position[0]);
        // The audio queue still holds two samples, so the video decoder reads only video samples.
        assertEquals(2, samples.audio.size());
    }
}
