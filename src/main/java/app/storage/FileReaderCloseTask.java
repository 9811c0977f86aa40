/*
 * Closes a FileReader's stream on its handler, after any tasks queued before it.
 */
package app.storage;

public final class FileReaderCloseTask implements Runnable {

    final FileReader reader;

    public FileReaderCloseTask(FileReader reader) {
        this.reader = reader;
    }

    @Override
    public final void run() {
        this.reader.closeStream();
    }
}
