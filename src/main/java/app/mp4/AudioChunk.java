package app.mp4;

/**
 * One encoded sample (audio or video): size bytes of data from offset on, its time, its
 * MediaCodec buffer flags, and whether it is the last sample of its track.
 */
public final class AudioChunk {
    public final byte[] data;
    public final int offset;
    public final int size;
    public final long timeUs;
    public final int flags;
    public final boolean endOfStream;

    public AudioChunk(byte[] data, int offset, int size, long timeUs, int flags, boolean last) {
        this.data = data;
        this.offset = offset;
        this.size = size;
        this.timeUs = timeUs;
        this.flags = flags;
        this.endOfStream = last;
    }

    public final boolean isKeyFrame() {
        return (flags & 1) != 0;
    }
}
