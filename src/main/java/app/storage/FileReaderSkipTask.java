/*
 * Advances a newly opened FileReader's stream to its start offset; FileReader.open queues it
 * before any reads.
 */
package app.storage;

import java.io.IOException;

import error.AudioError;
import ad.error.AudioErrorCode;

final class FileReaderSkipTask implements Runnable {
    final FileReader reader;
    final long skipLength;

    FileReaderSkipTask(FileReader reader, long skipLength) {
        this.reader = reader;
        this.skipLength = skipLength;
    }

    // skips up to skipLength bytes with at most 16 skip calls
    @Override
    public final void run() {
        long skipSumSize = 0;
        int count = 0;
        int limitParam = 16;
        // skip may move fewer bytes than requested, so the loop repeats with the remainder.
        // Example: offset 1000 skipped as 400, 400, 200 ends after three calls. At end of file
        // skip returns 0, so the loop uses up its 16 calls and reports SKIP_EXCEED_THRESHOLD. An
        // offset of 0 or below skips nothing and succeeds.
        while (skipSumSize < this.skipLength && count < limitParam) {
            try {
                long skipSize = reader.stream.skip(this.skipLength - skipSumSize); // throws IOException
                skipSumSize += skipSize;
                count += 1;
            }
            catch (IOException e) {
                // fail to skip
                AudioError error = new AudioError(AudioErrorCode.FILE_READER_FILE_INPUT_STREAM_SKIP_ERROR);
                this.reader.listener.onError(error);
                this.reader.closeStream();
                return;
            }
        }
        if (skipSumSize >= this.skipLength) {
            // success
            return;
        }
        // fail to skip
        AudioError error = new AudioError(AudioErrorCode.FILE_READER_FILE_INPUT_STREAM_SKIP_EXCEED_THRESHOLD);
        this.reader.listener.onError(error);
        this.reader.closeStream();
    }
}
