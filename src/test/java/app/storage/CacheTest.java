/*
 * Exercises the disk cache end to end in a temporary folder. In the first test, bytes are written
 * and completed through a CacheEntry, then read back by a second CacheFileManager over the same
 * CacheStorage, and ImageLoader decodes them into a Bitmap and an ImageView. The second test
 * writes files into the directory by name using CacheKeys, runs the CacheOperator sweeps and
 * checks which files survive. It also checks which error codes failed reads report. The static
 * cache helper is the write path: open a writer, write, close, then call download and wait for
 * completion.
 */
package app.storage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.error.AudioErrorCode;
import ad.model.CacheUrl;
import android.graphics.Bitmap;
import android.os.Looper;
import error.AudioError;
import imageloader.CacheEntry;
import imageloader.CacheFileManager;
import imageloader.ImageLoader;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheTest {
    /**
     * TemporaryFolder gives each test a fresh, empty root and deletes it afterwards, so files from
     * one test never reach the other.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes bytes into the entry's file and marks it complete. */
    public static void cache(CacheEntry entry, byte[] data) throws InterruptedException {
        // The stream is opened at offset 0, and its error handler fails the test; .value is the
        // writer carried by the returned result.
        FileWriter writer = entry.openStream(0, error -> fail(error.toString())).value;
        writer.write(data, 0, data.length);
        writer.close();
        // download is called only after the writer is closed, and the latch turns its asynchronous
        // onComplete into a blocking wait of at most five seconds.
        CountDownLatch done = new CountDownLatch(1);
        entry.download(new CacheEntry.CompletionListener() {
            public void onComplete() {
                done.countDown();
            }

            public void onFailure(AudioError error) {
                fail(error.toString());
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void cachesFileAndReadsItBack() throws Exception {
        // The directory is initialized and checked first, then a manager is built on a
        // CacheOperator over the same storage and initialized in turn.
        CacheStorage storage = new CacheStorage(tmp.getRoot(), null);
        assertTrue(storage.directory.initialize().success);
        CacheFileManager manager = new CacheFileManager(new CacheOperator(storage));
        assertTrue(manager.initialize().success);
        CacheUrl url = CacheUrl.ofUrlAndName("http://127.0.0.1/logo.png", "logo");
        // Before any write the URL has no file path, so the non-null path seen later must come
        // from this test's own entry.
        assertNull(manager.getFilePath(url));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3x2 ARGB bitmap compressed to PNG gives real image bytes, so the decoding steps later
        // can check a width of 3 and a height of 2.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        cache(manager.getOrCreateEntry(url), png.toByteArray());
        // The recorded file size must equal the PNG byte count, showing the whole buffer reached
        // the file.
        assertEquals(png.size(), (int) manager.getEntry(url).getFileSize().value);

        // A second manager over the same storage knows only what is on disk, so a ready entry with
        // the same path shows that the completed state was persisted.
        CacheFileManager again = new CacheFileManager(new CacheOperator(storage));
        assertTrue(again.initialize().success);
        CacheEntry entry = again.getEntry(url);
        assertTrue(entry.isReady());
        assertEquals(manager.getFilePath(url), again.getFilePath(url));
        // One-element arrays let the anonymous listeners hand results out, since locals they
        // capture must be effectively final.
        LoadedData[] read = new LoadedData[1];
        CountDownLatch loaded = new CountDownLatch(1);
        entry.addListener(new CacheEntry.EntryListener() {
            public void onSuccess(LoadedData data) {
                read[0] = data;
                loaded.countDown();
            }

            public void onError(AudioError error) {
                fail(error.toString());
            }
        });
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        // The loaded buffer may be longer than its content, so only its first length bytes are
        // compared with the PNG.
        assertArrayEquals(png.toByteArray(), Arrays.copyOf(read[0].bytes, read[0].length));

        Bitmap[] bitmap = new Bitmap[1];
        new ImageLoader(null, again).load(url, new ImageLoader.LoadCallback() {
            public void onSuccess(Bitmap b) {
                bitmap[0] = b;
            }

            public void onError(AudioError error) {
                fail(error.toString());
            }
        });
        // Idling the main looper between 10 ms sleeps lets work posted there run. The loop stops
        // once the bitmap arrives or after 500 rounds, about five seconds.
        for (int i = 0; i < 500 && bitmap[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, bitmap[0].getWidth());
        // The view's drawable is filled later, so it is polled the same way; an intrinsic height
        // of 2 matches the bitmap's second dimension.
        android.widget.ImageView view = new ImageLoader(null, again).createImageView(RuntimeEnvironment.getApplication(), url);
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, view.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void sweepsAndReportsErrors() {
        // Files are written straight into the directory by name, without the manager, to lay out a
        // known mix for the sweeps.
        FileDirectory dir = new CacheStorage(tmp.getRoot(), null).directory;
        dir.initialize();
        String kept = CacheKeys.keyFor(CacheUrl.ofUrl("http://a/1"));
        String gone = CacheKeys.keyFor(CacheUrl.ofUrl("http://a/2"));
        // The mix: a key with its completion marker, a marker whose key file is absent, a .tmp
        // file for that absent key, and an unrelated name, each holding one byte.
        for (String name : new String[]{kept, CacheKeys.completionMarker(kept), CacheKeys.completionMarker(gone), gone + ".tmp", "junk"}) {
            assertTrue(dir.saveData(name, new byte[1]).success);
        }
        // The operator gets its own CacheStorage on the same root, so it sees only what is on
        // disk.
        CacheOperator operator = new CacheOperator(new CacheStorage(tmp.getRoot(), null));
        assertTrue(operator.clearStale().success);
        assertTrue(operator.clearExpired().success);
        assertTrue(operator.clearAll().success);
        // After all three sweeps only the complete key and marker pair remains; the names are
        // sorted so the check does not depend on listing order.
        assertEquals(Arrays.asList(kept, CacheKeys.completionMarker(kept)), sorted(dir.listFiles().value));
        // deletePair takes the key file and its marker together, leaving the directory empty.
        assertTrue(operator.deletePair(kept).success);
        assertTrue(dir.listFiles().value.isEmpty());

        // A missing name fails with an error code rather than an exception, both when read through
        // the directory and when opened through FileReader.
        assertEquals(AudioErrorCode.FIVE_DIRECTORY_LOAD_DATA_IO_EXCEPTION, dir.loadData("missing").error.code);
        assertEquals(AudioErrorCode.FILE_READER_FILE_INPUT_STREAM_CONSTRUCT_ERROR,
                FileReader.open(dir.resolveFile("missing"), 0, null, null, null).error.code);
    }

    /**
     * Sorts the given list in place and returns that same list, so the caller's list is changed
     * too.
     */
    private static java.util.List<String> sorted(java.util.List<String> names) {
        java.util.Collections.sort(names);
        return names;
    }
}
