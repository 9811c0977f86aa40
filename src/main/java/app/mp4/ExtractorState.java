package app.mp4;

import java.util.ArrayDeque;

import util.ByteChain;

/**
 * The state of an AsyncMp4Extractor, owned by its thread; the sample queues are also read by the
 * decoders, under their locks.
 */
final class ExtractorState {
    MediaFormatDemuxer demuxer;
    ByteChain chain;
    volatile AdvertisingIdProvider provider;
    boolean prepared;
    boolean hasAudio;
    final Object videoLock = new Object();
    final Object audioLock = new Object();
    final ArrayDeque<AudioChunk> videoQueue = new ArrayDeque<>();
    final ArrayDeque<AudioChunk> audioQueue = new ArrayDeque<>();
    boolean videoEnd;
    boolean audioEnd;
}
