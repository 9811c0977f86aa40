/*
 * Writes to a file asynchronously on an Android Handler. open creates an append-mode stream and
 * queues a truncate to the given offset, so later writes continue from that offset. write and
 * close also go through the handler, so they run in call order after the truncate. Errors go to
 * the WriteErrorListener and close the stream. Writes queued after that report
 * CLOSED_OR_BROKEN_WRITER.
 */
package app.storage;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import reporting.DataSource;
import result.Result;
import error.AudioError;
import ad.error.AudioErrorCode;

public class FileWriter {
    FileOutputStream stream;
    private final Handler handler;
    final WriteErrorListener listener;
    private final DataSource reporter;

    private FileWriter(FileOutputStream s, Handler h, WriteErrorListener l, DataSource r) {
        this.stream = s;
        this.handler = h;
        this.listener = l;
        this.reporter = r;
    }

    public interface WriteErrorListener {
        void onError(AudioError error);
    }

    public static Result<FileWriter> open(File file, int offset, Handler h, WriteErrorListener l, DataSource r) {
        FileOutputStream outputStream;

        try {
            // Append mode keeps existing content at open and sends every write to the current end
            // of file, which after the truncate is the offset.
            outputStream = new FileOutputStream(file, true); // throws FileNotFoundException
        } catch (FileNotFoundException e) {
            return Result.failure(AudioErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_CONSTRUCT_ERROR);
        }
        // success
        FileWriter writer = new FileWriter(outputStream, h, l, r);
        // execute truncate operation
        writer.handler.post(new FileWriterTruncateTask(writer, offset));
        return Result.success(writer);
    }

    // helper method
    final void closeStream() {
        // Unlike FileReader.closeStream, a close error is not reported, and stream becomes null
        // either way.
        if (this.stream == null) {
            return;
        }
        try {
            this.stream.close(); // throws IOException
        } catch (IOException e) {
            Log.getStackTraceString(e);
        }
        this.stream = null;
    }

    /**
     * Posted rather than run directly, so writes queued before it finish first.
     */
    public final void close() {
        handler.post(new Runnable() {
            // define run method
            @Override
            public final void run() {
                FileWriter.this.closeStream();
            }
        });
    }

    /**
     * buffer is captured by reference, not copied, so the caller must leave it unchanged until the
     * queued task has run.
     */
    public final void write(final byte[] buffer, final int offset, final int count) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                // byte-array write
                if (FileWriter.this.stream == null) {
                    AudioError error = new AudioError(AudioErrorCode.FILE_WRITER_WRITE_CLOSED_OR_BROKEN_WRITER);
                    FileWriter.this.listener.onError(error);
                    FileWriter.this.closeStream();
                    return;
                }
                try {
                    FileWriter.this.stream.write(buffer, offset, count); // throws IOException
                } catch (IOException e) {
                    // fail to write
                    AudioError error = new AudioError(AudioErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_WRITE_ERROR);
                    FileWriter.this.listener.onError(error);
                    FileWriter.this.closeStream();
                    return;
                }
                // success
                WriteErrorListener listener = FileWriter.this.listener;
            }
        });
    }
}
