/*
 * Registers onReady to run once enough input is buffered. It runs immediately if there is no
 * codec, or if filling now already reaches the buffering limit; otherwise FeedCallback fires it
 * later.
 */
package audio.decoder;

import task.StateTask;

public final class PendingEndCallback implements StateTask {

    final AudioDecoder decoder;

    final Runnable onReady;


    public PendingEndCallback(AudioDecoder audioDecoder, Runnable runnable) {
        this.decoder = audioDecoder;
        this.onReady = runnable;
    }

    @Override
    public final void accept(Object obj) {
        Runnable runnable;
        DecoderState audioDecoderState = (DecoderState) obj;
        if (audioDecoderState.codec == null) {
            onReady.run();
            return;
        }
        // A new registration replaces any earlier onReady that has not yet fired.
        audioDecoderState.onReady = onReady;
        decoder.fillInput(audioDecoderState);
        if (audioDecoderState.onReady != null && audioDecoderState.hasBufferedEnough() && (runnable = audioDecoderState.onReady) != null) {
            audioDecoderState.onReady = null;
            runnable.run();
        }
    }
}
