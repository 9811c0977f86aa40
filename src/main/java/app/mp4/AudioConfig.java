package app.mp4;

import java.nio.ByteBuffer;

/**
 * What the AAC decoder is configured with: sample rate, channel count and the AudioSpecificConfig.
 */
final class AudioConfig {
    final int sampleRate;
    final int channelCount;
    final ByteBuffer csd;

    AudioConfig(int sampleRate, int channelCount, ByteBuffer csd) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.csd = csd;
    }
}
