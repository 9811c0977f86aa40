/*
 * Performs one pass of the drain loop. It builds an AudioTrack from the codec's output format when
 * none exists, takes at most one decoded buffer without waiting, writes its PCM bytes to the
 * track, then posts DrainContinueCallback to feed and drain again. The loop ends without posting
 * when the codec is gone, when skipTrackInit finds no track, or at end of stream, where
 * ReleaseTrackCallback stops the track and the codec.
 */
package audio.decoder;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import task.StateTask;

import java.nio.ByteBuffer;

final class DrainOutput implements StateTask {

    final AudioDecoder decoder;

    final boolean skipTrackInit;


    DrainOutput(AudioDecoder decoder, boolean skipTrackInit) {
        this.decoder = decoder;
        this.skipTrackInit = skipTrackInit;
    }

    @Override
    public final void accept(Object obj) {
        int pcmEncoding;
        boolean trackCreated;
        ByteBuffer byteBuffer;
        DecoderState decoderState = (DecoderState) obj;
        boolean stateChanged = true;
        if (decoderState.codec == null) {
            return;
        }
        if (decoderState.audioTrack == null) {
            // A track released while the loop runs lands here and stops the loop;
            // DrainIfIdleCallback can start it again.
            if (skipTrackInit) {
                return;
            }
            AudioDecoder.releaseTrack(decoderState);
            MediaFormat outputFormat = decoderState.codec.getOutputFormat();
            // Below API 24, or when the key is absent, the encoding falls back to the constant 2.
            if (Build.VERSION.SDK_INT < 24 || !outputFormat.containsKey("pcm-encoding")) {
                pcmEncoding = 2;
            } else {
                pcmEncoding = outputFormat.getInteger("pcm-encoding");
            }
            int channelCount = outputFormat.getInteger("channel-count");
            // Stereo for two channels, mono otherwise
            int channelConfig = channelCount != 1 ? channelCount != 2 ? 4 : 12 : 4;
            int sampleRate = outputFormat.getInteger("sample-rate");
            // The track buffer is sized to the minimum the platform reports for this rate, channel
            // mask and encoding.
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, pcmEncoding);
            decoderState.audioTrack = new AudioTrack(3, sampleRate, channelConfig, pcmEncoding, minBufferSize, 1);
            decoderState.audioTrack.play();
            trackCreated = true;
        } else {
            trackCreated = false;
        }
        ReleaseTrackCallback releaseTrackCallback = new ReleaseTrackCallback(this);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Timeout 0 returns at once with either a buffer index or a status code.
        int dequeueOutputBuffer = decoderState.codec.dequeueOutputBuffer(bufferInfo, 0);
        if (dequeueOutputBuffer >= 0) {
            if (decoderState.audioTrack != null) {
                // An empty output buffer is taken as the end of output, so the track and codec are
                // torn down and the loop stops.
                if (bufferInfo.size <= 0) {
                    releaseTrackCallback.accept(decoderState);
                    return;
                }
                byteBuffer = decoderState.codec.getOutputBuffers()[dequeueOutputBuffer];
                byteBuffer.position(bufferInfo.offset);
                // The PCM is copied out of the codec buffer before that buffer is handed back to
                // the codec.
                byte[] pcm = new byte[bufferInfo.size];
                byteBuffer.get(pcm, 0, pcm.length);
                decoderState.audioTrack.write(pcm, 0, bufferInfo.size);
                decoderState.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
            }
            // After a normal buffer, the next pass skips track creation only if this pass created
            // the track or an earlier one already did.
            stateChanged = trackCreated;
        } else if (dequeueOutputBuffer == MediaCodec.INFO_TRY_AGAIN_LATER) {
            // Nothing is ready and all input has been seen, so decoding is done and resources are
            // released.
            if (decoderState.endOfStream) {
                releaseTrackCallback.accept(decoderState);
                return;
            }
            stateChanged = trackCreated;
        } else if (dequeueOutputBuffer != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && dequeueOutputBuffer == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            AudioDecoder.releaseTrack(decoderState);
            MediaFormat outputFormat2 = decoderState.codec.getOutputFormat();
            int i = Build.VERSION.SDK_INT;
            if (i >= 24 && outputFormat2.containsKey("pcm-encoding")) {
                pcmEncoding = outputFormat2.getInteger("pcm-encoding");
            } else {
                pcmEncoding = 2;
            }
            int channelCount2 = outputFormat2.getInteger("channel-count");
            int channelConfig2 = channelCount2 != 1 ? channelCount2 != 2 ? 4 : 12 : 4;
            int sampleRate2 = outputFormat2.getInteger("sample-rate");
            int minBufferSize2 = AudioTrack.getMinBufferSize(sampleRate2, channelConfig2, pcmEncoding);
            decoderState.audioTrack = new AudioTrack(3, sampleRate2, channelConfig2, pcmEncoding, minBufferSize2, 1);
            decoderState.audioTrack.play();
        } else {
            stateChanged = trackCreated;
        }
        // The next pass is posted as a separate task rather than run inline, so other posted tasks
        // can be handled between passes.
        decoder.post(new DrainContinueCallback(this, stateChanged));
    }
}
