/*
 * Starts the feed-and-drain loop only when a codec exists and no output track is present, so a
 * second loop is not started while a track is playing.
 */
package audio.decoder;

import task.StateTask;

public final class DrainIfIdleCallback implements StateTask {

    final AudioDecoder decoder;


    public DrainIfIdleCallback(AudioDecoder audioDecoder) {
        this.decoder = audioDecoder;
    }

    @Override
    public final void accept(Object obj) {
        DecoderState audioDecoderState = (DecoderState) obj;
        if (audioDecoderState.codec == null || audioDecoderState.audioTrack != null) {
            return;
        }
        // Passing false lets the first pass create the track.
        decoder.feedCodec(new DrainOutput(decoder, false));
    }
}
