/*
 * Starts a seek to untilUs. With no codec it runs onDone at once. Otherwise it records onDone and
 * the target in the state, drops input until a chunk at or past the target, or end of stream, is
 * reached, then calls runPending. If the extractor runs dry first, the seek stays pending and
 * FeedCallback finishes it.
 */
package audio.decoder;

import app.mp4.AudioChunk;
import task.StateTask;

public final class FeedUntilCallback implements StateTask {

    final AudioDecoder decoder;

    final Runnable onDone;

    final long untilUs;


    public FeedUntilCallback(AudioDecoder audioDecoder, Runnable runnable, long untilUs) {
        this.decoder = audioDecoder;
        this.onDone = runnable;
        this.untilUs = untilUs;
    }

    @Override
    public final void accept(Object obj) {
        DecoderState audioDecoderState = (DecoderState) obj;
        if (audioDecoderState.codec == null) {
            onDone.run();
            return;
        }
        // Stored in the state so FeedCallback can continue the same seek on a later call.
        audioDecoderState.pendingDone = onDone;
        audioDecoderState.pendingUntilUs = untilUs;
        if (audioDecoderState.pendingDone == null) {
            return;
        }
        // Drop chunks before the target time, then run the pending callback
        while (true) {
            if (audioDecoderState.inputQueue.isEmpty()) {
                while (true) {
                    AudioChunk sample = decoder.input.pollAudioSample();
                    // Samples dropped here are not requeued; only the first one at or past the
                    // target is kept.
                    if (sample == null) {
                        return;
                    }
                    // An end-of-stream sample completes the seek even when its time is before the
                    // target.
                    if (sample.endOfStream || sample.timeUs >= audioDecoderState.pendingUntilUs) {
                        AudioDecoder.addInput(audioDecoderState, sample);
                        decoder.runPending(audioDecoderState);
                        return;
                    }
                }
            } else {
                AudioChunk head = audioDecoderState.inputQueue.peekFirst();
                if (!head.endOfStream && head.timeUs < audioDecoderState.pendingUntilUs) {
                    audioDecoderState.inputQueue.pollFirst();
                } else {
                    decoder.runPending(audioDecoderState);
                    return;
                }
            }
        }
    }
}
