/*
 * Tears down the output track and the codec, then runs action. The action runs even when there was
 * no codec.
 */
package audio.decoder;

import task.StateTask;

public final class ReleaseAndRunCallback implements StateTask {

    final AudioDecoder decoder;

    final Runnable action;


    public ReleaseAndRunCallback(AudioDecoder audioDecoder, Runnable runnable) {
        this.decoder = audioDecoder;
        this.action = runnable;
    }

    @Override
    public final void accept(Object obj) {
        DecoderState audioDecoderState = (DecoderState) obj;
        AudioDecoder.releaseTrack(audioDecoderState);
        if (audioDecoderState.codec != null) {
            // The codec is stopped before it is released. Nulling the field lets other tasks see
            // the codec is gone and return early.
            audioDecoderState.codec.stop();
            audioDecoderState.codec.release();
            audioDecoderState.codec = null;
        }
        action.run();
    }
}
