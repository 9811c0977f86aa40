/*
 * Parses an MP4 file that arrives bit by bit in a ByteChain, then serves its video and audio
 * samples in order. parse walks the top-level box headers across repeated calls, keeping its place
 * in a ParseState. It skips boxes that are fully buffered and reads the whole movie box once it is
 * buffered, and setUpTracks then builds one SampleTable per track type plus the video and audio
 * decoder configurations. After that, readVideoSamples and readAudioSamples return every sample
 * whose bytes are in the chain, moving per-track cursors forward; seekToSample resets those
 * cursors to sync samples.
 */
package app.mp4;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import reporting.DataSource;
import util.ByteChain;
import result.Result;
import util.Search;

class Mp4Demuxer {
    private static final String TAG = "m6.f";
    private final DataSource dataSource;
    private int durationMs;
    /**
     * Set by setUpTracks and read by MediaFormatDemuxer to build the formats. The same applies to
     * audioConfig.
     */
    VideoConfig videoConfig;
    private SampleTable videoSamples;
    /**
     * Index of the next sample that readVideoSamples will return. audioSampleIndex plays the same
     * role for readAudioSamples.
     */
    private int videoSampleIndex = 0;
    AudioConfig audioConfig;
    private SampleTable audioSamples;
    private int audioSampleIndex = 0;
    /**
     * Becomes true once parse has built the tracks; from then on parse returns immediately.
     */
    private boolean prepared = false;

    /**
     * Per-track view of the sample tables. Sample indices here are 0-based, while sync sample
     * numbers keep the file's 1-based numbering and are converted at each lookup.
     */
    static final class SampleTable {
        final int sampleCount;
        private final DataSource dataSource;
        private final long timescale;
        private final Mp4Boxes.SampleToChunkBox sampleToChunk;
        private final Mp4Boxes.SampleSizeBox sampleSize;
        private final Mp4Boxes.CompactSampleSizeBox compactSampleSize;
        private final Mp4Boxes.ChunkOffsetBox chunkOffsets;
        private final Mp4Boxes.ChunkOffset64Box chunkOffsets64;
        private final int[] sampleChunkIndex;
        private final long[] sampleTimesUs;
        private final long[] syncSamples;

        SampleTable(long timescale, Mp4Boxes.SampleTableBox sampleTableBox, DataSource dataSource) {
            int chunkIndex, sampleIndex, entryDataIndex, sizeIterator,
                    samplesInChunk, outSamplesPerChunkA;
            int i;
            Mp4Boxes.TimeToSampleBox timeToSampleBox;
            long currentTimeUnits;

            this.dataSource = dataSource;
            this.timescale = timescale;

            this.sampleToChunk = findBox(sampleTableBox, Mp4Boxes.SampleToChunkBox.class);
            this.sampleSize = findBox(sampleTableBox, Mp4Boxes.SampleSizeBox.class);
            this.compactSampleSize = findBox(sampleTableBox, Mp4Boxes.CompactSampleSizeBox.class);
            Mp4Boxes.SyncSampleBox syncSampleBox = findBox(sampleTableBox, Mp4Boxes.SyncSampleBox.class);
            this.chunkOffsets = findBox(sampleTableBox, Mp4Boxes.ChunkOffsetBox.class);
            this.chunkOffsets64 = findBox(sampleTableBox, Mp4Boxes.ChunkOffset64Box.class);

            // sampleCount comes from the regular size box if there is one, otherwise from the
            // compact one, otherwise it is 0, in which case no sample is ever read.
            if (this.sampleSize != null) {
                sampleIndex = this.sampleSize.count;
            } else if (this.compactSampleSize != null) {
                sampleIndex = this.compactSampleSize.sizes.length;
            } else {
                sampleIndex = 0;
            }

            this.sampleCount = sampleIndex;

            this.sampleChunkIndex = new int[this.sampleCount];

            // Walks the sample-to-chunk entries to give every sample a 0-based chunk index.
            // Entries hold 1-based first chunk numbers, and currentChunkIndex + 2 is the 1-based
            // number of the chunk after the current one, so an entry takes effect when the walk
            // reaches its first chunk. Example: entries (1, 3) and (3, 2) put samples 0-2 in chunk
            // 0, samples 3-5 in chunk 1, samples 6-7 in chunk 2 and samples 8-9 in chunk 3, with
            // the last entry repeating. Without a sample-to-chunk box, every sample stays in chunk
            // 0.
            int samplesInChunkRemaining = 0;
            int currentChunkIndex = 0;
            entryDataIndex = 0;
            samplesInChunk = 0;

            for (sampleIndex = 0; sampleIndex < this.sampleCount; sampleIndex += 1) {
                if (samplesInChunkRemaining > 0 || this.sampleToChunk == null) {
                    samplesInChunkRemaining += -1;
                } else {
                    if (this.sampleToChunk.entries.size() > entryDataIndex && this.sampleToChunk.entries.get(entryDataIndex).firstChunk <= currentChunkIndex + 2) {
                        chunkIndex = this.sampleToChunk.entries.get(entryDataIndex).firstChunk - 1;
                        outSamplesPerChunkA = this.sampleToChunk.entries.get(entryDataIndex).samplesPerChunk;
                        entryDataIndex += 1;
                        currentChunkIndex = chunkIndex;
                        samplesInChunkRemaining = outSamplesPerChunkA - 1;
                        samplesInChunk = outSamplesPerChunkA;
                    } else {
                        currentChunkIndex += 1;
                        samplesInChunkRemaining = samplesInChunk - 1;
                    }
                }
                this.sampleChunkIndex[sampleIndex] = currentChunkIndex;
            }

            timeToSampleBox = findBox(sampleTableBox, Mp4Boxes.TimeToSampleBox.class);

            // Adds up the deltas in track units and converts each start time to microseconds. With
            // timescale 90000 and delta 3000, samples 0, 1 and 2 get 0, 33333 and 66666.
            // Converting the running total each time keeps rounding from building up. Samples
            // beyond the table's total count keep time 0, as do all samples when the box or the
            // timescale is missing.
            this.sampleTimesUs = new long[this.sampleCount];
            currentTimeUnits = 0;

            if (timeToSampleBox != null && this.timescale != 0) {
                entryDataIndex = 0;

                for (Mp4Boxes.TimeToSampleBox.Entry timeToSampleBoxEntry : timeToSampleBox.entries) {
                    for (i = 0; i < timeToSampleBoxEntry.count && entryDataIndex < this.sampleCount; i += 1) {
                        this.sampleTimesUs[entryDataIndex] = 1000000L * currentTimeUnits / this.timescale;
                        currentTimeUnits += (long) timeToSampleBoxEntry.delta;
                        entryDataIndex += 1;
                    }
                }
            }

            // Sync sample numbers are copied as 1-based longs. null means the track has no sync
            // table, and every sample then counts as a sync sample.
            if (syncSampleBox == null) {
                this.syncSamples = null;
            } else {
                sizeIterator = syncSampleBox.syncSamples.size();
                this.syncSamples = new long[sizeIterator];
                for (i = 0; i < sizeIterator; i += 1) {
                    this.syncSamples[i] = (long) syncSampleBox.syncSamples.get(i).intValue();
                }
            }
        }

        /**
         * Picks the last sample that starts at or before timeUs. A time before the first sample
         * maps to sample 0.
         */
        private int findSampleIndexForTime(long timeUs) {
            int index = Search.floorIndex(this.sampleTimesUs, timeUs);
            if (index < 0) {
                index = 0;
            }
            return index;
        }

        /**
         * Converts to the 1-based number, finds the last sync sample at or below it, and converts
         * back. Example: with sync samples 1, 31 and 61, sampleIndex 45 searches for 46, lands on
         * 31 and returns index 30. Without a sync table, the sample itself is returned.
         */
        private int getSyncSampleIndex(int sampleIndex) {
            long[] samples = this.syncSamples;
            if (samples == null) {
                return sampleIndex;
            }
            if (sampleIndex <= 0) {
                return 0;
            }
            int found = Search.floorIndex(samples, sampleIndex + 1);
            int syncIndex = found >= 0 ? found : 0;
            return (int) (this.syncSamples[syncIndex] - 1L);
        }

        /**
         * Gives the sample's file offset: its chunk's offset plus the sizes of the earlier samples
         * in the same chunk, found by walking back while the chunk index matches. Example: a chunk
         * offset of 1000 and earlier same-chunk sizes of 200 and 300 give 1500. Returns -1 when
         * the chunk has no offset entry. The 32-bit offset table is used when present, otherwise
         * the 64-bit one.
         */
        final int getSampleOffset(int sampleIndex) {
            int offsetInChunk = 0;
            for (int previous = sampleIndex - 1; previous >= 0 && this.sampleChunkIndex[previous] == this.sampleChunkIndex[sampleIndex]; previous += -1) {
                offsetInChunk += getSampleSize(previous);
            }

            int chunkIndex = this.sampleChunkIndex[sampleIndex];
            if (chunkIndex == -1) {
                String str = TAG;
                return -1;
            }
            int chunkOffset;
            Mp4Boxes.ChunkOffsetBox chunkOffsetBox = this.chunkOffsets;
            if (chunkOffsetBox != null) {
                if (chunkOffsetBox.offsets.size() <= chunkIndex) {
                    return -1;
                }
                chunkOffset = this.chunkOffsets.offsets.get(chunkIndex).intValue();
            } else {
                assert this.chunkOffsets64 != null;
                if (this.chunkOffsets64.offsets.size() <= chunkIndex) {
                    return -1;
                }
                chunkOffset = this.chunkOffsets64.offsets.get(chunkIndex).intValue();
            }

            return chunkOffset + offsetInChunk;
        }

        final int getSyncSampleForTime(long timeUs) {
            return getSyncSampleIndex(findSampleIndexForTime(timeUs));
        }

        /**
         * A nonzero fixed size in the regular box applies to every sample, while a fixed size of 0
         * means sizes are stored per sample. Indices past the table return -1.
         */
        final int getSampleSize(int sampleIndex) {
            Mp4Boxes.SampleSizeBox sizeBox = this.sampleSize;
            if (sizeBox != null) {
                if (sampleIndex >= sizeBox.count) {
                    return -1;
                }
                int fixedSize = sizeBox.fixedSize;
                if (fixedSize == 0) {
                    return sizeBox.sizes[sampleIndex];
                }
                return fixedSize;
            }
            assert this.compactSampleSize != null;
            int[] sizes = this.compactSampleSize.sizes;
            if (sampleIndex >= sizes.length) {
                return -1;
            }
            return sizes[sampleIndex];
        }

        /**
         * Returns -1 for an index past the end instead of throwing.
         */
        final long getSampleTimeUs(int sampleIndex) {
            if (this.sampleTimesUs.length <= sampleIndex) {
                return -1;
            }
            return this.sampleTimesUs[sampleIndex];
        }

        /**
         * Returns 4 for an index past the end, 1 for a sync sample (every sample when there is no
         * sync table) and 0 otherwise. A sample counts as sync only if its exact 1-based number is
         * found in the table.
         */
        final int getSampleFlags(int sampleIndex) {
            if (this.sampleCount <= sampleIndex) {
                return 4;
            }
            if (this.syncSamples == null) {
                return 1;
            }
            long sampleNumber = sampleIndex + 1;
            int found = Search.floorIndex(this.syncSamples, sampleNumber);
            if (found >= 0 && this.syncSamples[found] == sampleNumber) {
                return 1;
            }
            return 0;
        }
    }

    Mp4Demuxer(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns the first direct child descriptor of the given class, or null; it does not search
     * deeper.
     */
    private static <T> T findBoxIn(Mp4Boxes.EsdsBox.Descriptor descriptor, Class<T> cls) {
        for (Mp4Boxes.EsdsBox.Descriptor child : descriptor.children) {
            if (cls.isInstance(child)) {
                return (T) child;
            }
        }
        return null;
    }

    /**
     * Requires root to be the parsed movie box. Any missing required box returns false, which
     * parse turns into an exception. The handler types 'vide' and 'soun' decide the track type,
     * and tracks with other handlers are skipped. A later track of the same type replaces the
     * earlier one's table and configuration.
     */
    private boolean setUpTracks() {
        Mp4Boxes.MovieBox movieBox = this.root;
        if (movieBox == null) {
            return false;
        }
        Mp4Boxes.MovieHeaderBox movieHeaderBox = findBox(movieBox, Mp4Boxes.MovieHeaderBox.class);
        if (movieHeaderBox == null) {
            return false;
        }
        // Converts the movie duration from header units to milliseconds, so 90000 units at
        // timescale 600 gives 150000 ms. A zero timescale gives 0 instead of dividing by zero.
        this.durationMs = movieHeaderBox.timescale != 0
                ? (int) ((movieHeaderBox.duration * 1000L) / movieHeaderBox.timescale)
                : 0;
        Mp4Boxes.Box box2 = this.root;
        ArrayList trackBoxList = new ArrayList();
        for (Mp4Boxes.Box child : box2.children) {
            if (Mp4Boxes.TrackBox.class.isInstance(child)) {
                trackBoxList.add(child);
            }
        }
        Iterator it = trackBoxList.iterator();
        while (it.hasNext()) {
            Mp4Boxes.TrackBox trackBox = (Mp4Boxes.TrackBox) it.next();
            Mp4Boxes.MediaBox media = findBox(trackBox, Mp4Boxes.MediaBox.class);
            if (media == null) {
                return false;
            }
            Mp4Boxes.MediaHeaderBox mediaHeaderBox = findBox(media, Mp4Boxes.MediaHeaderBox.class);
            Mp4Boxes.HandlerBox handlerBox = findBox(media, Mp4Boxes.HandlerBox.class);
            if (handlerBox == null) {
                return false;
            }
            if (Arrays.equals(handlerBox.handlerType, "vide".getBytes())) {
                Mp4Boxes.MediaInformationBox mediaInformationBox = findBox(media, Mp4Boxes.MediaInformationBox.class);
                if (mediaInformationBox == null) {
                    return false;
                }
                Mp4Boxes.SampleTableBox sampleTableBox = findBox(mediaInformationBox, Mp4Boxes.SampleTableBox.class);
                if (mediaHeaderBox == null || sampleTableBox == null) {
                    return false;
                }
                // Each track's own media timescale, not the movie's, converts its sample times.
                this.videoSamples = new SampleTable(mediaHeaderBox.timescale, sampleTableBox, this.dataSource);
                if (sampleTableBox == null) {
                    return false;
                }
                Mp4Boxes.SampleDescriptionBox sampleDescriptionBox = findBox(sampleTableBox, Mp4Boxes.SampleDescriptionBox.class);
                if (sampleDescriptionBox == null) {
                    return false;
                }
                Mp4Boxes.AvcSampleEntry avcSampleEntry = findBox(sampleDescriptionBox, Mp4Boxes.AvcSampleEntry.class);
                if (avcSampleEntry == null) {
                    return false;
                }
                Mp4Boxes.AvcConfigBox avcConfigBox = findBox(avcSampleEntry, Mp4Boxes.AvcConfigBox.class);
                if (avcConfigBox == null) {
                    return false;
                }
                // Only the first SPS and the first PPS are used, each copied behind the 4-byte
                // start code 0,0,0,1. rewind moves the position back to 0 so that readers of the
                // buffer see its whole contents.
                ByteBuffer allocate = ByteBuffer.allocate(avcConfigBox.sps[0].length + 4);
                allocate.put(new byte[]{0, 0, 0, 1});
                allocate.put(avcConfigBox.sps[0]);
                ((Buffer) allocate).rewind();
                ByteBuffer allocate2 = ByteBuffer.allocate(avcConfigBox.pps[0].length + 4);
                allocate2.put(new byte[]{0, 0, 0, 1});
                allocate2.put(avcConfigBox.pps[0]);
                ((Buffer) allocate2).rewind();
                this.videoConfig = new VideoConfig(avcSampleEntry.width, avcSampleEntry.height, allocate, allocate2, avcConfigBox.profileIdc, avcConfigBox.levelIdc);
            }
            if (Arrays.equals(handlerBox.handlerType, "soun".getBytes())) {
                Mp4Boxes.MediaInformationBox mediaInformationBox2 = findBox(media, Mp4Boxes.MediaInformationBox.class);
                if (mediaInformationBox2 == null) {
                    return false;
                }
                Mp4Boxes.SampleTableBox sampleTableBox2 = findBox(mediaInformationBox2, Mp4Boxes.SampleTableBox.class);
                if (mediaHeaderBox == null || sampleTableBox2 == null) {
                    return false;
                }
                this.audioSamples = new SampleTable(mediaHeaderBox.timescale, sampleTableBox2, this.dataSource);
                if (sampleTableBox2 == null) {
                    return false;
                }
                Mp4Boxes.SampleDescriptionBox sampleDescriptionBox2 = findBox(sampleTableBox2, Mp4Boxes.SampleDescriptionBox.class);
                if (sampleDescriptionBox2 == null) {
                    return false;
                }
                Mp4Boxes.Mp4aSampleEntry mp4aSampleEntry = findBox(sampleDescriptionBox2, Mp4Boxes.Mp4aSampleEntry.class);
                if (mp4aSampleEntry == null) {
                    return false;
                }
                Mp4Boxes.EsdsBox esdsBox = findBox(mp4aSampleEntry, Mp4Boxes.EsdsBox.class);
                if (esdsBox == null) {
                    return false;
                }
                Mp4Boxes.EsdsBox.DecoderConfigDescriptor decoderConfigDescriptor = findBoxIn(esdsBox.descriptor, Mp4Boxes.EsdsBox.DecoderConfigDescriptor.class);
                if (decoderConfigDescriptor == null) {
                    return false;
                }
                Mp4Boxes.EsdsBox.DecoderSpecificInfo decoderSpecificInfo = findBoxIn(decoderConfigDescriptor, Mp4Boxes.EsdsBox.DecoderSpecificInfo.class);
                if (decoderSpecificInfo == null) {
                    return false;
                }
                // The decoder-specific bytes are wrapped, not copied, to form the audio codec
                // configuration.
                this.audioConfig = new AudioConfig(mp4aSampleEntry.sampleRate, mp4aSampleEntry.channelCount, ByteBuffer.wrap(decoderSpecificInfo.data));
            }
        }
        return true;
    }

    /**
     * Returns the first direct child box of the given class, or null.
     */
    private static <T> T findBox(Mp4Boxes.Box box, Class<T> cls) {
        for (Mp4Boxes.Box child : box.children) {
            if (cls.isInstance(child)) {
                return (T) child;
            }
        }
        return null;
    }

    /**
     * Requires a parsed video track. Moves each track's read cursor to its sync sample at or
     * before timeUs and returns the smaller of the two file offsets, so data loaded from there
     * includes both first samples. Example: a video sync sample at 52000 and an audio one at 49000
     * return 49000.
     */
    public final int seekToSample(long timeUs) {
        this.videoSampleIndex = this.videoSamples.getSyncSampleForTime(timeUs);
        int sampleOffset = this.videoSamples.getSampleOffset(this.videoSampleIndex);
        if (this.audioSamples != null) {
            this.audioSampleIndex = this.audioSamples.getSyncSampleForTime(timeUs);
            sampleOffset = Math.min(sampleOffset, this.audioSamples.getSampleOffset(this.audioSampleIndex));
        }
        return sampleOffset;
    }

    /**
     * Without audio, the requested time is returned unchanged. With audio, it is the start time of
     * the audio sync sample that seekToSample would also pick.
     */
    public final long getSyncTimeUs(long timeUs) {
        if (this.audioSamples == null) {
            return timeUs;
        }
        int syncSampleForTime = this.audioSamples.getSyncSampleForTime(timeUs);
        return this.audioSamples.getSampleTimeUs(syncSampleForTime);
    }

    private Mp4Boxes.MovieBox root;
    private Mp4Boxes.ParseState state;

    /**
     * Returns true once the movie box has been parsed and the tracks set up, and on every call
     * after that. Until then, each call picks up the header walk where the last one stopped, since
     * the ParseState keeps the chain, the step and the partial header. The chain passed on later
     * calls is ignored while that state exists.
     */
    public final boolean parse(ByteChain byteChain) {
        Mp4Boxes.ParseState parseState;

        if (this.prepared) {
            return true;
        }
        if (this.state == null) {
            this.state = new Mp4Boxes.ParseState(byteChain, this.dataSource);
        }

        parseState = this.state;
        if (parseState.root == null) {
            // Reads box headers step by step until the movie box is parsed or more data is needed
            while (true) {
                int step = parseState.step;
                ByteChain chain = parseState.chain;
                if (step == Mp4Boxes.ParseState.Step.START) {
                    // consumed counts the header bytes read so far for the current box. result
                    // stores how many bytes are still missing whenever the walk stops for lack of
                    // data.
                    parseState.consumed = 0L;
                    if (chain.length < chain.position + 4) {
                        parseState.result = (chain.position + 8) - chain.length;
                        break;
                    }
                    // The size field is read first. The values 1 and 0 get their special handling
                    // once the type has been read.
                    parseState.size = Mp4Boxes.toBoxSize(chain.readInt());
                    parseState.step = Mp4Boxes.ParseState.Step.AFTER_SIZE;
                    parseState.consumed += 4L;
                } else if (step == Mp4Boxes.ParseState.Step.AFTER_SIZE) {
                    if (chain.length < chain.position + 4) {
                        parseState.result = (chain.position + 4) - chain.length;
                        break;
                    }
                    chain.readBytes(parseState.type);
                    parseState.step = Mp4Boxes.ParseState.Step.AFTER_TYPE;
                    parseState.consumed += 4L;
                } else if (step == Mp4Boxes.ParseState.Step.AFTER_TYPE) {
                    // Size 0, which means the box extends to the end of the file, stops the walk
                    // with result -1.
                    if (parseState.size == 0L) {
                        parseState.step = Mp4Boxes.ParseState.Step.AFTER_LARGE_SIZE;
                        parseState.result = -1;
                        break;
                    }
                    // Size 1 means the real size follows as a 64-bit value, and its 8 bytes are
                    // added to consumed.
                    if (parseState.size == 1L) {
                        if (chain.length < chain.position + 8) {
                            parseState.result = (chain.position + 8) - chain.length;
                            break;
                        }
                        parseState.size = chain.readLong();
                        parseState.step = Mp4Boxes.ParseState.Step.AFTER_LARGE_SIZE;
                        parseState.consumed += 8L;
                    } else {
                        parseState.step = Mp4Boxes.ParseState.Step.AFTER_LARGE_SIZE;
                    }
                } else if (step == Mp4Boxes.ParseState.Step.AFTER_LARGE_SIZE) {
                    // A uuid box carries a 16-byte extended type after its header.
                    if (Arrays.equals(parseState.type, Mp4Boxes.Box.UUID_TYPE)) {
                        byte[] uuid = parseState.uuid;
                        if (chain.length < uuid.length + chain.position) {
                            parseState.result = (uuid.length + chain.position) - chain.length;
                            break;
                        }
                        chain.readBytes(uuid);
                        parseState.step = Mp4Boxes.ParseState.Step.AFTER_UUID;
                        parseState.consumed += 16L;
                    } else {
                        parseState.step = Mp4Boxes.ParseState.Step.AFTER_UUID;
                    }
                } else if (step == Mp4Boxes.ParseState.Step.AFTER_UUID) {
                    // boxEnd is the chain offset just past the box. size includes the header bytes
                    // already read, so consumed is subtracted. Example: position 108 after an
                    // 8-byte header and size 500 give boxEnd 600.
                    int boxEnd = (int) (chain.position + parseState.size - parseState.consumed);
                    // The movie box is read only once it is fully buffered, with result holding
                    // the missing byte count until then. A parse failure is rethrown as a
                    // RuntimeException.
                    if (Arrays.equals(parseState.type, Mp4Boxes.Box.typeOf(Mp4Boxes.MovieBox.class))) {
                        if (chain.length < boxEnd) {
                            parseState.result = boxEnd - chain.length;
                            break;
                        }
                        try {
                            parseState.root = (Mp4Boxes.MovieBox) Mp4Boxes.readBox(chain, parseState.size, parseState.type, parseState.uuid, (int) parseState.consumed, parseState.dataSource);
                            parseState.result = -3;
                        } catch (Mp4Boxes.ParseException e) {
                            String tag = Mp4Boxes.TAG;
                            e.getMessage();
                            parseState.result = -1;
                            throw new RuntimeException(e);
                        }
                        break;
                    }
                    // Any other box is skipped by seeking past it, which needs its full extent
                    // buffered. So a large box ahead of the movie box delays parsing until all of
                    // it has arrived. Until then result is -2 and the step stays here, so the next
                    // call recomputes the same boxEnd.
                    if (chain.length < boxEnd) {
                        parseState.result = -2;
                        break;
                    }
                    chain.seek(boxEnd);
                    parseState.step = Mp4Boxes.ParseState.Step.START;
                }
            }
        }

        // Once the root is available, the tracks are built. A failure throws; on success the
        // ParseState is dropped and prepared makes later calls return at once.
        if (!this.prepared) {
            Mp4Boxes.MovieBox movieBox = this.state.root;
            if (movieBox != null) {
                this.root = movieBox;
                if (!setUpTracks()) {
                    throw new RuntimeException();
                }
                this.state = null;
                this.prepared = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns, in index order, every video sample from the cursor onwards whose bytes end at or
     * below byteChain.length, and stops at the first one that does not. The cursor moves only past
     * returned samples, so the next call picks up there. The list may be empty. A seek or read
     * failure returns the error with the cursor left on the failing sample.
     */
    public final Result<List<AudioChunk>> readVideoSamples(ByteChain byteChain) {
        List<AudioChunk> arrayList = new ArrayList<>();
        while (this.videoSampleIndex < this.videoSamples.sampleCount) {
            int offset = this.videoSamples.getSampleOffset(this.videoSampleIndex);
            int size = this.videoSamples.getSampleSize(this.videoSampleIndex);
            long timeUs = this.videoSamples.getSampleTimeUs(this.videoSampleIndex);
            int flags = this.videoSamples.getSampleFlags(this.videoSampleIndex);
            // Only the track's final sample has last set to true.
            boolean last = this.videoSampleIndex + 1 >= this.videoSamples.sampleCount;

            if (offset + size > byteChain.length) {
                break;
            }
            Result seekResult = byteChain.seek(offset);
            if (!seekResult.success) {
                return Result.failure(seekResult.error);
            }
            Result<ByteChain.Slice> readResult = byteChain.readSlice(size);
            if (!readResult.success) {
                return Result.failure(readResult.error);
            }
            ByteChain.Slice slice = readResult.value;
            this.videoSampleIndex++;
            arrayList.add(new AudioChunk(slice.data, slice.offset, size, timeUs, flags, last));
        }

        return Result.success(arrayList);
    }

    /**
     * Works like readVideoSamples but on the audio cursor and table. It needs an audio track,
     * which the extractor checks through hasAudio before calling.
     */
    public final Result<List<AudioChunk>> readAudioSamples(ByteChain byteChain) {
        List<AudioChunk> arrayList = new ArrayList<>();
        while (this.audioSampleIndex < this.audioSamples.sampleCount) {
            int offset = this.audioSamples.getSampleOffset(this.audioSampleIndex);
            int size = this.audioSamples.getSampleSize(this.audioSampleIndex);
            long timeUs = this.audioSamples.getSampleTimeUs(this.audioSampleIndex);
            int flags = this.audioSamples.getSampleFlags(this.audioSampleIndex);
            boolean last = this.audioSampleIndex + 1 >= this.audioSamples.sampleCount;
            if (offset + size > byteChain.length) {
                break;
            }
            Result seekResult = byteChain.seek(offset);
            if (!seekResult.success) {
                return Result.failure(seekResult.error);
            }
            Result<ByteChain.Slice> readResult = byteChain.readSlice(size);
            if (!readResult.success) {
                return Result.failure(readResult.error);
            }
            ByteChain.Slice slice = readResult.value;
            this.audioSampleIndex++;
            arrayList.add(new AudioChunk(slice.data, slice.offset, size, timeUs, flags, last));
        }
        return Result.success(arrayList);
    }

    /**
     * Set in setUpTracks, and 0 until parsing succeeds.
     */
    public final int getDurationMs() {
        return this.durationMs;
    }

}
