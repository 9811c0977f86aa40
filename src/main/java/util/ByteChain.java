package util;

import java.util.ArrayDeque;
import java.util.Deque;

import ad.error.AudioErrorCode;
import result.Result;

/**
 * Bytes of a file from offset start on, held as the chunks appended to it. position and length are
 * file offsets: the read position, and the end of the bytes held. Reads past length are the
 * caller's to prevent (check length first); seek and readSlice report it instead.
 */
public final class ByteChain {
    public final Deque<Segment> segments = new ArrayDeque<>();
    public int length;
    public int position;
    private final int start;

    public ByteChain(int start) {
        this.start = start;
        this.length = start;
        this.position = start;
    }

    /**
     * A chunk: len bytes of data from off on, holding the file bytes from pos on.
     */
    public static final class Segment {
        final byte[] data;
        final int offset;
        final int length;
        final int position;

        public Segment(byte[] data, int offset, int length, int position) {
            this.data = data;
            this.offset = offset;
            this.length = length;
            this.position = position;
        }
    }

    /**
     * length bytes of the file from data[offset] on.
     */
    public static final class Slice {
        public final byte[] data;
        public final int offset;

        Slice(byte[] data, int offset) {
            this.data = data;
            this.offset = offset;
        }
    }

    public final Result<Void> seek(int position) {
        if (position < start || position > length) {
            return Result.failure(AudioErrorCode.BYTE_BUFFER_CHAIN_SEEK_OUT_OF_RANGE);
        }
        this.position = position;
        return Result.success(null);
    }

    /**
     * The next size bytes; the chunk's own array when they lie in one chunk, else a copy.
     */
    public final Result<Slice> readSlice(int size) {
        if (size < 0 || position + size > length) {
            return Result.failure(AudioErrorCode.BYTE_BUFFER_CHAIN_READ_OUT_OF_RANGE);
        }
        Segment segment = segmentAt(position);
        if (segment != null && position + size <= segment.position + segment.length) {
            Slice slice = new Slice(segment.data, segment.offset + position - segment.position);
            position += size;
            return Result.success(slice);
        }
        byte[] copy = new byte[size];
        readBytes(copy);
        return Result.success(new Slice(copy, 0));
    }

    public final void readBytes(byte[] target) {
        int done = 0;
        while (done < target.length) {
            Segment segment = segmentAt(position);
            int count = Math.min(target.length - done, segment.position + segment.length - position);
            System.arraycopy(segment.data, segment.offset + position - segment.position, target, done, count);
            done += count;
            position += count;
        }
    }

    public final int readInt() {
        byte[] b = new byte[4];
        readBytes(b);
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    public final long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xffffffffL);
    }

    private Segment segmentAt(int position) {
        for (Segment segment : segments) {
            if (position >= segment.position && position < segment.position + segment.length) {
                return segment;
            }
        }
        return null;
    }
}
