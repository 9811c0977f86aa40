/*
 * Stops and releases the output track and the codec when the drain loop ends. It leaves codec
 * null, so later tasks that check it return early.
 */
package audio.decoder;

import task.StateTask;

final class ReleaseTrackCallback implements StateTask {

    final DrainOutput outer;


    ReleaseTrackCallback(DrainOutput drainOutput) {
        this.outer = drainOutput;
    }

    @Override
    public final void accept(Object obj) {
        DecoderState audioDecoderState = (DecoderState) obj;
        AudioDecoder.releaseTrack(audioDecoderState);
        if (audioDecoderState.codec != null) {
            audioDecoderState.codec.stop();
            audioDecoderState.codec.release();
            audioDecoderState.codec = null;
        }
    }
}
