package app.mp4;

import java.nio.ByteBuffer;

/**
 * What the H.264 decoder is configured with: the size, SPS and PPS (with start codes), profile and level.
 */
final class VideoConfig {
    final int width;
    final int height;
    final ByteBuffer sps;
    final ByteBuffer pps;
    final int profile;
    final int level;

    VideoConfig(int width, int height, ByteBuffer sps, ByteBuffer pps, int profile, int level) {
        this.width = width;
        this.height = height;
        this.sps = sps;
        this.pps = pps;
        this.profile = profile;
        this.level = level;
    }
}
