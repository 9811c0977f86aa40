/*
 * Streams a cache entry's file to a listener. open starts a FileReader at a byte offset on the
 * entry's handler, and each onRead passes the chunk with its file offset to listener.appendChunk
 * and requests the next. Pause and resume gate that loop through flags held under this object's
 * lock. End of file counts only once the entry is ready, earlier it is retried, and a read error
 * ends the loop.
 */
package app.mp4;

import java.io.File;

import alloc.Allocator;
import app.storage.FileReader;
import app.storage.FileReaderCloseTask;
import core.AudioSink;
import error.AudioError;
import imageloader.CacheEntry;
import result.Result;

/**
 * The PayloadBridge over a cache entry's file: reads it on the entry's handler, chunk by chunk,
 * while not paused. While the entry is still downloading, the end of the file is retried later.
 */
final class AdvertisingIdProvider implements PayloadBridge, FileReader.ReadListener {
    private static final int CHUNK_SIZE = 64 * 1024;
    private static final long RETRY_DELAY_MS = 100;

    private final CacheEntry cacheEntry;
    private final AudioSink sink;
    private final PayloadBridge.Listener listener;
    private final Allocator allocator;
    private FileReader reader;
    /**
     * File offset of the next chunk; e.g. open(1000) followed by a 65,536-byte read reports the
     * chunk at 1000 and leaves 66,536.
     */
    private int position;
    private boolean paused;
    /**
     * At most one read is outstanding; the flag stays set during the end-of-file retry delay, so
     * resume cannot start a second read.
     */
    private boolean reading;
    private boolean finished;

    AdvertisingIdProvider(CacheEntry cacheEntry, AudioSink sink, PayloadBridge.Listener listener, Allocator allocator) {
        this.cacheEntry = cacheEntry;
        this.sink = sink;
        this.listener = listener;
        this.allocator = allocator;
    }

    @Override
    public final Result<FileReader> open(int byteOffset) {
        Result<FileReader> result = FileReader.open(new File(cacheEntry.getPath()), byteOffset, cacheEntry.handler, this, null);
        if (result.success) {
            synchronized (this) {
                reader = result.value;
                position = byteOffset;
            }
            readNext();
        }
        return result;
    }

    @Override
    public final synchronized void pause() {
        paused = true;
    }

    @Override
    public final void resume() {
        synchronized (this) {
            paused = false;
        }
        readNext();
    }

    private void readNext() {
        synchronized (this) {
            // A resume during an outstanding read just returns here; the pending onRead continues
            // the loop.
            if (reader == null || paused || reading || finished) {
                return;
            }
            reading = true;
        }
        reader.read(CHUNK_SIZE);
    }

    @Override
    public final void onRead(FileReader fileReader, byte[] buffer, int bytesRead) {
        if (bytesRead < 0) {
            if (cacheEntry.isReady()) {
                synchronized (this) {
                    finished = true;
                    reading = false;
                }
                cacheEntry.handler.post(new FileReaderCloseTask(fileReader));
                return;
            }
            // The entry may still be growing, so after RETRY_DELAY_MS the same position is read
            // again.
            cacheEntry.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdvertisingIdProvider.this) {
                        reading = false;
                    }
                    readNext();
                }
            }, RETRY_DELAY_MS);
            return;
        }
        int chunkPosition;
        synchronized (this) {
            chunkPosition = position;
            position += bytesRead;
            reading = false;
        }
        // A zero-byte read appends nothing but still requests more.
        if (bytesRead > 0) {
            listener.appendChunk(this, buffer, 0, bytesRead, chunkPosition);
        }
        readNext();
    }

    @Override
    public final void onError(AudioError error) {
        synchronized (this) {
            finished = true;
        }
        listener.reportError(error);
    }

    @Override
    public final void onCloseError(AudioError error) {
        listener.reportError(error);
    }
}
