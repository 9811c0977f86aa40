/*
 * Reads a file asynchronously on an Android Handler. open builds the stream at once and queues a
 * skip to the start offset. Each read call then queues a task that fills a new buffer and passes
 * it to the ReadListener. A Handler runs posted tasks in order, so the skip finishes before any
 * later read. Stream use happens on the handler's thread. An error is reported to the listener and
 * closes the stream, and once the stream is null, reads report CLOSED_OR_BROKEN_READER.
 */
package app.storage;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import reporting.DataSource;
import result.Result;
import error.AudioError;
import ad.error.AudioErrorCode;

public class FileReader {
    /**
     * Set to null by a successful closeStream; read treats null as the closed state.
     */
    FileInputStream stream;
    private final DataSource reporter;
    public final Handler handler;
    final ReadListener listener;

    private FileReader(FileInputStream stream, Handler h, ReadListener l, DataSource r) {
        // unsafe
        // (wont check if input stream is valid)
        // (should check in factory method)
        this.stream = stream;
        this.handler = h;
        this.listener = l;
        this.reporter = r;
    }

    /**
     * Only stream construction can fail here, and its failure carries just the error code. A skip
     * failure arrives later through listener.onError.
     */
    public static Result<FileReader> open(File file, int offset, Handler h, ReadListener l, DataSource r) {
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file); // throws FileNotFoundException
        }
        catch (FileNotFoundException e) {
            return Result.failure(AudioErrorCode.FILE_READER_FILE_INPUT_STREAM_CONSTRUCT_ERROR);
        }
        // success
        FileReader reader = new FileReader(inputStream, h, l, r);
        // execute skip operation
        reader.handler.post(new FileReaderSkipTask(reader, offset));
        return Result.success(reader);
    }

    /**
     * If close throws, the listener gets onCloseError and stream stays non-null, so a later read
     * still tries this stream instead of reporting it closed.
     */
    final void closeStream() {
        if (this.stream == null) {
            return;
        }
        try {
            this.stream.close(); // throws IOException
        }
        catch (IOException e) {
            AudioError error = new AudioError(AudioErrorCode.FILE_READER_CLOSE_INPUT_STREAM_ERROR, "fail to close file input stream", e);
            this.listener.onCloseError(error);
            return;
        }
        this.stream = null;
    }

    /**
     * The checks run inside the task, on the handler thread, so a close queued earlier is already
     * visible. FileInputStream.read may fill fewer than length bytes and returns -1 at end of
     * file. onRead receives that count unchanged, so the listener must handle -1 and partial
     * reads.
     */
    public final void read(final int length) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (length < 0) {
                    AudioError error = new AudioError(AudioErrorCode.FILE_READER_READ_NEGATIVE_LENGTH, String.format("Request length: %d", length), null);
                    FileReader.this.listener.onError(error);
                    FileReader.this.closeStream();
                    return;
                }
                if (FileReader.this.stream == null) {
                    AudioError error = new AudioError(AudioErrorCode.FILE_READER_READ_CLOSED_OR_BROKEN_READER);
                    FileReader.this.listener.onError(error);
                    FileReader.this.closeStream();
                    return;
                }
                // A length of 0 gives an empty buffer, and read then returns 0.
                final byte[] buffer = new byte[length];
                int bytesRead;
                try {
                    bytesRead = FileReader.this.stream.read(buffer); // throws IOException
                }
                catch (IOException e) {
                    AudioError error = new AudioError(AudioErrorCode.FILE_READER_FILE_INPUT_STREAM_READ_ERROR); // no cause
                    FileReader.this.listener.onError(error);
                    FileReader.this.closeStream();
                    return;
                }
                FileReader.this.listener.onRead(FileReader.this, buffer, bytesRead);
            }
        });
    }

    /**
     * onRead is called for each completed read. onError covers bad length, closed stream, read and
     * skip failures. onCloseError is called only when closing the stream throws.
     */
    public interface ReadListener {
        void onRead(FileReader reader, byte[] buffer, int bytesRead);
        void onError(AudioError error);
        void onCloseError(AudioError error);
    }
}
