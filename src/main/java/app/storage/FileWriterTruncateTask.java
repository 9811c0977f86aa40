/*
 * Cuts a FileWriter's file down to the open offset through the stream's FileChannel, before any
 * queued writes run. On failure it reports TRUNCATE_ERROR and closes the writer.
 */
package app.storage;

import java.io.IOException;
import java.nio.channels.FileChannel;

import error.AudioError;
import ad.error.AudioErrorCode;

final class FileWriterTruncateTask implements Runnable {
    final FileWriter writer;
    final int length;

    FileWriterTruncateTask(FileWriter writer, int length) {
        this.writer = writer;
        this.length = length;
    }

    @Override
    public final void run() {
        FileChannel ch = this.writer.stream.getChannel();
        try {
            // FileChannel.truncate leaves the file unchanged when length is at or beyond its size,
            // so writes then go after the existing content.
            ch.truncate(this.length); // throws IOException
        }
        catch (IOException e) {
            // fail to truncate
            AudioError error = new AudioError(AudioErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_TRUNCATE_ERROR);
            this.writer.listener.onError(error);
            this.writer.closeStream();
        }
    }
}
