/*
 * Turns ISO base media boxes into a tree. readBox copies one box body out of a ByteChain, and
 * parse picks the class whose four-byte type matches in TYPES, creates it by reflection and calls
 * its read. Container classes recurse through readChildren, so a moov box becomes nested objects,
 * and an unlisted type becomes a plain Box. Buffer underruns and bad positions in any read become
 * ParseException, so callers catch one checked type.
 */
package app.mp4;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import reporting.DataSource;
import util.ByteChain;

/**
 * The ISO base media file format boxes the demuxer reads, and their parser. Boxes of other types
 * are kept with their type only.
 */
final class Mp4Boxes {
    static final String TAG = "Mp4Boxes";

    /**
     * Pairs of box type and class; parse and typeOf search it linearly, and every class listed
     * needs a no-argument constructor for the reflective creation in parse.
     */
    private static final Object[][] TYPES = {
            {"moov", MovieBox.class}, {"mvhd", MovieHeaderBox.class}, {"trak", TrackBox.class},
            {"mdia", MediaBox.class}, {"mdhd", MediaHeaderBox.class}, {"hdlr", HandlerBox.class},
            {"minf", MediaInformationBox.class}, {"stbl", SampleTableBox.class},
            {"stsd", SampleDescriptionBox.class}, {"avc1", AvcSampleEntry.class}, {"avcC", AvcConfigBox.class},
            {"mp4a", Mp4aSampleEntry.class}, {"esds", EsdsBox.class}, {"stsc", SampleToChunkBox.class},
            {"stsz", SampleSizeBox.class}, {"stz2", CompactSampleSizeBox.class}, {"stco", ChunkOffsetBox.class},
            {"co64", ChunkOffset64Box.class}, {"stss", SyncSampleBox.class}, {"stts", TimeToSampleBox.class},
    };

    private Mp4Boxes() {
    }

    static final class ParseException extends Exception {
        ParseException(String message) {
            super(message);
        }
    }

    static class Box {
        /**
         * The standard type of an extended box, whose header adds a 16-byte user type (see
         * ParseState.uuid).
         */
        static final byte[] UUID_TYPE = "uuid".getBytes();
        final List<Box> children = new ArrayList<>();
        byte[] type;

        /**
         * Reads the body (after the header). A plain box skips it.
         */
        void read(ByteBuffer body) throws ParseException {
        }

        /**
         * Reverse lookup of TYPES; e.g. TrackBox.class gives the bytes of "trak", while a class
         * not listed, such as ContainerBox, gives null.
         */
        static byte[] typeOf(Class<?> cls) {
            for (Object[] entry : TYPES) {
                if (entry[1] == cls) {
                    return ((String) entry[0]).getBytes();
                }
            }
            return null;
        }

        /**
         * Reads the boxes that fill the rest of the body as children.
         */
        final void readChildren(ByteBuffer body) throws ParseException {
            // Needs a full 8-byte header; fewer trailing bytes are ignored.
            while (body.remaining() >= 8) {
                // Sizes are unsigned 32-bit, so toBoxSize keeps 0xFFFFFFF0 as 4294967280 instead
                // of a negative int.
                long size = toBoxSize(body.getInt());
                byte[] childType = new byte[4];
                body.get(childType);
                int header = 8;
                // Size 1 means a 64-bit size follows and the header is 16 bytes. Size 0 means the
                // box runs to the end of its parent, so adding 8 makes its body exactly the
                // remaining bytes.
                if (size == 1) {
                    size = body.getLong();
                    header = 16;
                } else if (size == 0) {
                    size = body.remaining() + 8;
                }
                // Rejects a size smaller than its header and a body past the parent's end; e.g. a
                // declared size 40 leaves a 32-byte body, which fails with 20 bytes remaining. A
                // negative 64-bit size fails the first test.
                if (size < header || size - header > body.remaining()) {
                    throw new ParseException("Box " + new String(childType) + " of size " + size + " overruns its parent");
                }
                // The child sees only its own body, and the parent jumps past it regardless of how
                // much the child's read consumed, so the next sibling starts at the right byte.
                ByteBuffer childBody = body.slice();
                childBody.limit((int) (size - header));
                body.position(body.position() + (int) (size - header));
                children.add(parse(childType, childBody));
            }
        }
    }

    static class ContainerBox extends Box {
        @Override
        void read(ByteBuffer body) throws ParseException {
            readChildren(body);
        }
    }

    static final class MovieBox extends ContainerBox {
    }

    static final class TrackBox extends ContainerBox {
    }

    static final class MediaBox extends ContainerBox {
    }

    static final class MediaInformationBox extends ContainerBox {
    }

    static final class SampleTableBox extends ContainerBox {
    }

    static final class MovieHeaderBox extends Box {
        long timescale;
        long duration;

        @Override
        void read(ByteBuffer body) {
            // The version is the top byte of the version-and-flags word. Version 1 has 64-bit
            // creation and modification times (16 bytes to skip) and a 64-bit duration; version 0
            // uses 32-bit fields.
            int version = body.getInt() >>> 24;
            body.position(body.position() + (version == 1 ? 16 : 8));
            timescale = toBoxSize(body.getInt());
            duration = version == 1 ? body.getLong() : toBoxSize(body.getInt());
        }
    }

    static final class MediaHeaderBox extends Box {
        long timescale;

        @Override
        void read(ByteBuffer body) {
            int version = body.getInt() >>> 24;
            body.position(body.position() + (version == 1 ? 16 : 8));
            timescale = toBoxSize(body.getInt());
        }
    }

    static final class HandlerBox extends Box {
        final byte[] handlerType = new byte[4];

        @Override
        void read(ByteBuffer body) {
            body.position(body.position() + 8);
            body.get(handlerType);
        }
    }

    static final class SampleDescriptionBox extends Box {
        @Override
        void read(ByteBuffer body) throws ParseException {
            // Skips version, flags and the entry count; the sample entries are then read as child
            // boxes.
            body.position(body.position() + 8);
            readChildren(body);
        }
    }

    static final class AvcSampleEntry extends Box {
        int width;
        int height;

        @Override
        void read(ByteBuffer body) throws ParseException {
            // 24 bytes of sample entry and reserved fields precede the unsigned 16-bit width and
            // height. Another 50 bytes (resolutions, frame count, compressor name, depth) precede
            // child boxes such as avcC.
            body.position(body.position() + 24);
            width = body.getShort() & 0xffff;
            height = body.getShort() & 0xffff;
            body.position(body.position() + 50);
            readChildren(body);
        }
    }

    static final class AvcConfigBox extends Box {
        byte[][] sps;
        byte[][] pps;
        int profileIdc;
        int levelIdc;

        @Override
        void read(ByteBuffer body) {
            body.get();
            profileIdc = body.get() & 0xff;
            body.get();
            levelIdc = body.get() & 0xff;
            body.get();
            // The SPS count is the low 5 bits of its byte and the PPS count a full byte; the
            // skipped byte before them holds the NAL length size.
            sps = readParameterSets(body, body.get() & 0x1f);
            pps = readParameterSets(body, body.get() & 0xff);
        }

        private static byte[][] readParameterSets(ByteBuffer body, int count) {
            byte[][] sets = new byte[count][];
            for (int i = 0; i < count; i++) {
                sets[i] = new byte[body.getShort() & 0xffff];
                body.get(sets[i]);
            }
            return sets;
        }
    }

    static final class Mp4aSampleEntry extends Box {
        int sampleRate;
        int channelCount;

        @Override
        void read(ByteBuffer body) throws ParseException {
            // The sample rate is 16.16 fixed point, so the shift keeps the integer Hz; e.g.
            // 0xAC440000 gives 44100.
            body.position(body.position() + 16);
            channelCount = body.getShort() & 0xffff;
            body.position(body.position() + 6);
            sampleRate = body.getInt() >>> 16;
            readChildren(body);
        }
    }

    /**
     * The elementary stream descriptor: an ES_Descriptor holding a DecoderConfigDescriptor, which
     * holds the DecoderSpecificInfo (the AAC AudioSpecificConfig).
     */
    static final class EsdsBox extends Box {
        Descriptor descriptor;

        static class Descriptor {
            final List<Descriptor> children = new ArrayList<>();
        }

        static final class DecoderConfigDescriptor extends Descriptor {
        }

        static final class DecoderSpecificInfo extends Descriptor {
            byte[] data;
        }

        @Override
        void read(ByteBuffer body) {
            body.getInt();
            descriptor = readDescriptor(body);
        }

        private static Descriptor readDescriptor(ByteBuffer body) {
            int tag = body.get() & 0xff;
            // The descriptor size uses 7 bits per byte, with the high bit marking continuation;
            // e.g. 0x80 0x80 0x80 0x22 gives 34.
            int size = 0;
            int b;
            do {
                b = body.get() & 0xff;
                size = size << 7 | b & 0x7f;
            } while ((b & 0x80) != 0);
            ByteBuffer content = body.slice();
            content.limit(size);
            body.position(body.position() + size);
            Descriptor descriptor;
            // Tag 3 is the ES descriptor: a 2-byte ES id, then a flags byte whose bits 0x80, 0x40
            // and 0x20 add a dependency id, a length-prefixed URL and an OCR id.
            if (tag == 3) {
                descriptor = new Descriptor();
                content.getShort();
                int flags = content.get() & 0xff;
                if ((flags & 0x80) != 0) {
                    content.getShort();
                }
                if ((flags & 0x40) != 0) {
                    content.position(content.position() + (content.get() & 0xff));
                }
                if ((flags & 0x20) != 0) {
                    content.getShort();
                }
            } else if (tag == 4) {
                descriptor = new DecoderConfigDescriptor();
                // Tag 4 has 13 fixed bytes (object type, stream type, buffer size and two
                // bitrates) before its nested descriptors.
                content.position(13);
            } else if (tag == 5) {
                DecoderSpecificInfo info = new DecoderSpecificInfo();
                info.data = new byte[size];
                content.get(info.data);
                return info;
            } else {
                // Other tags are skipped whole, since body has already moved past them.
                return new Descriptor();
            }
            while (content.remaining() >= 2) {
                descriptor.children.add(readDescriptor(content));
            }
            return descriptor;
        }
    }

    static final class SampleToChunkBox extends Box {
        static final class Entry {
            int firstChunk;
            int samplesPerChunk;
        }

        final List<Entry> entries = new ArrayList<>();

        @Override
        void read(ByteBuffer body) {
            body.getInt();
            for (int count = body.getInt(); count > 0; count--) {
                Entry entry = new Entry();
                entry.firstChunk = body.getInt();
                // Each entry has three words; the third, the sample description index, is
                // discarded.
                entry.samplesPerChunk = body.getInt();
                body.getInt();
                entries.add(entry);
            }
        }
    }

    static final class SampleSizeBox extends Box {
        int fixedSize;
        int count;
        int[] sizes;

        @Override
        void read(ByteBuffer body) {
            body.getInt();
            fixedSize = body.getInt();
            count = body.getInt();
            // Checks the count against the bytes left before allocating; e.g. count 1,000,000 with
            // 400 bytes left exceeds 100 and throws, which parse turns into ParseException. With a
            // fixed size, sizes stays empty and count gives the sample count.
            if (fixedSize == 0 && count > body.remaining() / 4) {
                throw new BufferUnderflowException();
            }
            sizes = new int[fixedSize == 0 ? count : 0];
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = body.getInt();
            }
        }
    }

    static final class CompactSampleSizeBox extends Box {
        int[] sizes;

        @Override
        void read(ByteBuffer body) {
            body.getInt();
            // The field size is the low byte of a word whose top 24 bits are reserved.
            int fieldSize = body.getInt() & 0xff;
            sizes = new int[body.getInt()];
            for (int i = 0; i < sizes.length; i++) {
                if (fieldSize == 4) {
                    // Two 4-bit sizes share a byte, high nibble first, read by absolute index
                    // without moving the position; e.g. byte 0x3A gives 3 then 10.
                    int b = body.get(body.position() + i / 2) & 0xff;
                    sizes[i] = i % 2 == 0 ? b >> 4 : b & 0x0f;
                } else {
                    // Any field size other than 4 or 8 is read as 16 bits.
                    sizes[i] = fieldSize == 8 ? body.get() & 0xff : body.getShort() & 0xffff;
                }
            }
        }
    }

    static final class ChunkOffsetBox extends Box {
        final List<Long> offsets = new ArrayList<>();

        @Override
        void read(ByteBuffer body) {
            body.getInt();
            for (int count = body.getInt(); count > 0; count--) {
                offsets.add(toBoxSize(body.getInt()));
            }
        }
    }

    static final class ChunkOffset64Box extends Box {
        final List<Long> offsets = new ArrayList<>();

        @Override
        void read(ByteBuffer body) {
            body.getInt();
            for (int count = body.getInt(); count > 0; count--) {
                offsets.add(body.getLong());
            }
        }
    }

    static final class SyncSampleBox extends Box {
        final List<Integer> syncSamples = new ArrayList<>();

        @Override
        void read(ByteBuffer body) {
            body.getInt();
            for (int count = body.getInt(); count > 0; count--) {
                syncSamples.add(body.getInt());
            }
        }
    }

    static final class TimeToSampleBox extends Box {
        static final class Entry {
            int count;
            int delta;
        }

        final List<Entry> entries = new ArrayList<>();

        @Override
        void read(ByteBuffer body) {
            body.getInt();
            for (int count = body.getInt(); count > 0; count--) {
                Entry entry = new Entry();
                entry.count = body.getInt();
                entry.delta = body.getInt();
                entries.add(entry);
            }
        }
    }

    /**
     * Where the demuxer's scan of the top-level boxes stands; see Mp4Demuxer.parse.
     */
    static final class ParseState {
        /**
         * The steps follow the box header's field order: 32-bit size, type, optional 64-bit size,
         * optional 16-byte user type.
         */
        static final class Step {
            static final int START = 0;
            static final int AFTER_SIZE = 1;
            static final int AFTER_TYPE = 2;
            static final int AFTER_LARGE_SIZE = 3;
            static final int AFTER_UUID = 4;
        }

        MovieBox root;
        int step = Step.START;
        final ByteChain chain;
        long consumed;
        int result;
        long size;
        final byte[] type = new byte[4];
        final byte[] uuid = new byte[16];
        final DataSource dataSource;

        ParseState(ByteChain chain, DataSource dataSource) {
            this.chain = chain;
            this.dataSource = dataSource;
        }
    }

    static long toBoxSize(int value) {
        return value & 0xffffffffL;
    }

    /**
     * Reads the body of a box whose header (headerSize bytes) the chain has just passed.
     */
    static Box readBox(ByteChain chain, long size, byte[] type, byte[] uuid, int headerSize, DataSource dataSource)
            throws ParseException {
        // The box must cover its header and end within the chain; e.g. at position 100 of a
        // 1000-byte chain, size 1000 with an 8-byte header needs 992 more bytes and fails.
        if (size < headerSize || chain.position + size - headerSize > chain.length) {
            throw new ParseException("Box " + new String(type) + " of size " + size + " is truncated");
        }
        byte[] body = new byte[(int) (size - headerSize)];
        chain.readBytes(body);
        return parse(type, ByteBuffer.wrap(body));
    }

    private static Box parse(byte[] type, ByteBuffer body) throws ParseException {
        Box box = new Box();
        for (Object[] entry : TYPES) {
            if (Arrays.equals(((String) entry[0]).getBytes(), type)) {
                try {
                    box = (Box) ((Class<?>) entry[1]).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // A failed construction is a coding error rather than bad input, so it escapes
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            }
        }
        // Cloned so a caller reusing its type array cannot change this box's type.
        box.type = type.clone();
        try {
            box.read(body);
        } catch (BufferUnderflowException | IllegalArgumentException | IndexOutOfBoundsException | NegativeArraySizeException e) {
            throw new ParseException("Box " + new String(type) + " is truncated");
        }
        return box;
    }
}
