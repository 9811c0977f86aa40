/*
 * Builds a tiny MP4 in memory with one H.264 and one AAC track of two samples each.
 * MediaFormatDemuxer parses it from a ByteChain filled in two steps. Mp4Boxes must reject a child
 * box larger than its parent. AsyncMp4Extractor reads the file from a cache entry and hands out
 * video samples. The track and movie helpers lay out sample tables whose offsets point into the
 * closing mdat.
 */
package app.mp4;

import static org.junit.Assert.*;

import ad.model.CacheUrl;
import android.media.MediaFormat;
import app.storage.CacheOperator;
import app.storage.CacheStorage;
import app.storage.CacheTest;
import error.AudioError;
import imageloader.CacheFileManager;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import util.ByteChain;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Mp4DemuxerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Video samples are 6 bytes and audio samples 3 bytes; stsz records these sizes, and the audio
     * offset skips past the video ones.
     */
    static final byte[] V1 = {0, 0, 0, 2, 0x65, (byte) 0x88}, V2 = {0, 0, 0, 2, 0x41, (byte) 0x9a};
    static final byte[] A1 = {0x21, 0x10, 0x04}, A2 = {0x21, 0x20, 0x05};

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        // A box is a big-endian four-byte size that counts its own 8-byte header, then four type
        // characters, then the body.
        return cat(ints(body.length + 8), type.getBytes(), body);
    }

    static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    static byte[] track(String handler, int timescale, int delta, byte[] entry, int offset, byte[] sizes, byte[] sync) {
        // mdhd holds the timescale and a duration of two deltas. stts gives both samples one
        // delta, stsc puts both in a single chunk, stsz has fixed size 0 and count 2 before the
        // per-sample sizes, and stco places that chunk at offset. The sync box is appended as
        // given, so the audio track has no stss.
        return box("trak", box("mdia", box("mdhd", ints(0, 0, 0, timescale, 2 * delta)), box("hdlr", ints(0, 0), handler.getBytes()),
                box("minf", box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(0, 1, 2, delta)),
                        box("stsc", ints(0, 1, 1, 2, 1)), box("stsz", ints(0, 0, 2), sizes), box("stco", ints(0, 1, offset)), sync))));
    }

    static byte[] movie(int videoOffset, int audioOffset) {
        byte[] avcC = box("avcC", bytes(1, 0x42, 0, 0x1e, 0xff, 0xe1, 0, 2, 0x67, 0x42, 1, 0, 1, 0x68));
        byte[] esds = box("esds", ints(0), bytes(3, 22, 0, 1, 0, 4, 17, 0x40, 0x15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 2, 0x12, 0x10));
        // mvhd gives timescale 1000 and duration 2000, so 2000 ms is expected. The avc1 body
        // carries width 320 and height 240 at offsets 24 and 26. The mp4a body carries 2 channels
        // at 16 and the 16.16 fixed-point rate 44100 << 16 at 24.
        return box("moov", box("mvhd", ints(0, 0, 0, 1000, 2000)),
                track("vide", 90000, 3000, box("avc1", ByteBuffer.allocate(78).putShort(24, (short) 320).putShort(26, (short) 240).array(), avcC),
                        videoOffset, ints(V1.length, V2.length), box("stss", ints(0, 1, 1))),
                track("soun", 44100, 1024, box("mp4a", ByteBuffer.allocate(28).putShort(16, (short) 2).putInt(24, 44100 << 16).array(), esds),
                        audioOffset, ints(A1.length, A2.length), new byte[0]));
    }

    /** ftyp, moov (one H.264 and one AAC track, two samples each), mdat. */
    static byte[] file() {
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0), "isom".getBytes());
        // Offsets don't change moov's size, so movie(0, 0) measures it. Sample data begins after
        // ftyp, moov and mdat's own 8-byte header; video starts there, and audio starts 12 bytes
        // later.
        int data = ftyp.length + movie(0, 0).length + 8;
        return cat(ftyp, movie(data, data + V1.length + V2.length), box("mdat", V1, V2, A1, A2));
    }

    static void append(ByteChain chain, byte[] data, int from, int to) {
        // The segment wraps the whole file array, so its array offset and its file position are
        // both from; length becomes the end of the bytes now held.
        chain.segments.addLast(new ByteChain.Segment(data, from, to - from, from));
        chain.length = to;
    }

    @Test
    public void demuxesSamplesOfBothTracks() {
        byte[] file = file();
        ByteChain chain = new ByteChain(0);
        MediaFormatDemuxer demuxer = new MediaFormatDemuxer(null);
        append(chain, file, 0, 100);
        // The first 100 bytes end inside moov, so parse reports not ready; the same chain parses
        // once the rest is appended.
        assertFalse(demuxer.parse(chain));
        append(chain, file, 100, file.length);
        assertTrue(demuxer.parse(chain));

        assertEquals(2000, demuxer.getDurationMs());
        MediaFormat video = demuxer.getVideoFormat();
        assertEquals("video/avc", video.getString(MediaFormat.KEY_MIME));
        assertEquals(240, video.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(ByteBuffer.wrap(bytes(0, 0, 0, 1, 0x68)), video.getByteBuffer("csd-1"));
        MediaFormat audio = demuxer.getAudioFormat();
        assertEquals(44100, audio.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        assertEquals(ByteBuffer.wrap(bytes(0x12, 0x10)), audio.getByteBuffer("csd-0"));

        List<AudioChunk> v = demuxer.readVideoSamples(chain).value;
        assertEquals(2, v.size());
        assertTrue(v.get(0).isKeyFrame());
        assertFalse(v.get(1).isKeyFrame());
        // 3000 ticks at 90000 per second is 33333 µs after truncation. The track's last sample
        // carries endOfStream.
        assertEquals(33333, v.get(1).timeUs);
        assertTrue(v.get(1).endOfStream);
        assertEquals(ByteBuffer.wrap(V2), ByteBuffer.wrap(v.get(1).data, v.get(1).offset, v.get(1).size));
        List<AudioChunk> a = demuxer.readAudioSamples(chain).value;
        // 1024 ticks at 44100 per second is about 23219.95 µs, truncated to 23219.
        assertEquals(23219, a.get(1).timeUs);
        assertEquals(ByteBuffer.wrap(A1), ByteBuffer.wrap(a.get(0).data, a.get(0).offset, a.get(0).size));
    }

    @Test(expected = Mp4Boxes.ParseException.class)
    public void truncatedBoxIsAParseError() throws Exception {
        byte[] moov = box("moov", ints(100), "trak".getBytes());
        ByteChain chain = new ByteChain(0);
        append(chain, moov, 0, moov.length);
        // Position 8 is past moov's header. The child declares 100 bytes, but the whole moov is 16
        // bytes, so ParseException is expected.
        chain.position = 8;
        Mp4Boxes.readBox(chain, moov.length, "moov".getBytes(), null, 8, null);
    }

    @Test
    public void extractorFeedsSamplesFromTheCacheFile() throws Exception {
        CacheStorage storage = new CacheStorage(tmp.getRoot(), null);
        storage.directory.initialize();
        CacheFileManager manager = new CacheFileManager(new CacheOperator(storage));
        imageloader.CacheEntry entry = manager.getOrCreateEntry(CacheUrl.ofUrl("http://127.0.0.1/ad.mp4"));
        CacheTest.cache(entry, file());
        // Counted down once for track formats and once for available video samples; onError fails
        // with the error's text.
        CountDownLatch ready = new CountDownLatch(2);
        AsyncMp4Extractor extractor = new AsyncMp4Extractor(null, null, entry, null, null, new Mp4Extractor.ExtractorListener() {
            public void onTracksReady(int durationMs, MediaFormat video, MediaFormat audio) {
                ready.countDown();
            }

            public void onVideoSamplesAvailable() {
                ready.countDown();
            }

            public void onAudioSamplesAvailable() {
            }

            public void onError(AudioError error) {
                fail(error.toString());
            }
        });
        extractor.start();
        extractor.prepare();
        assertTrue(ready.await(5, TimeUnit.SECONDS));
        // The first video sample has time 0, the second carries endOfStream, and a third poll
        // returns null.
        assertEquals(0, extractor.pollVideoSample().timeUs);
        assertTrue(extractor.pollVideoSample().endOfStream);
        assertNull(extractor.pollVideoSample());
    }
}
