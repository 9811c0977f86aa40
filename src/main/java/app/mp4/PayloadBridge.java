package app.mp4;

import error.AudioError;
import result.Result;

/**
 * Feeds the bytes of a file, from an offset on, to its Listener in chunks.
 */
interface PayloadBridge {
    Result<?> open(int byteOffset);

    /** Stops asking for more bytes until resume. */
    void pause();

    void resume();

    interface Listener {
        void releaseSource();

        void reportError(AudioError error);

        /**
         * length bytes of data from offset on: the file's bytes from position on.
         */
        void appendChunk(PayloadBridge bridge, byte[] data, int offset, int length, int position);
    }
}
