/*
 * Feed step run with the state. While a seek is pending, it discards input before pendingUntilUs
 * and completes the seek through runPending once a chunk at or past the target, or end of stream,
 * is at hand. Otherwise it tops up the queue and fires the one-shot onReady callback once enough
 * is buffered.
 */
package audio.decoder;

import app.mp4.AudioChunk;
import task.StateTask;

public final class FeedCallback implements StateTask {

    final AudioDecoder decoder;


    public FeedCallback(AudioDecoder audioDecoder) {
        this.decoder = audioDecoder;
    }

    @Override
    public final void accept(Object obj) {
        Runnable runnable;
        DecoderState audioDecoderState = (DecoderState) obj;
        if (audioDecoderState.pendingDone != null) {
            if (audioDecoderState.pendingDone == null) {
                return;
            }
            while (true) {
                if (audioDecoderState.inputQueue.isEmpty()) {
                    // The queue is drained, so samples are pulled from the extractor and early
                    // ones are dropped. A null sample leaves the seek pending for a later call.
                    while (true) {
                        AudioChunk sample = decoder.input.pollAudioSample();
                        if (sample == null) {
                            return;
                        }
                        // The first qualifying sample is queued so it survives the seek; end of
                        // stream qualifies even if its time is before the target.
                        if (sample.endOfStream || sample.timeUs >= audioDecoderState.pendingUntilUs) {
                            AudioDecoder.addInput(audioDecoderState, sample);
                            decoder.runPending(audioDecoderState);
                            return;
                        }
                    }
                } else {
                    AudioChunk head = audioDecoderState.inputQueue.peekFirst();
                    // Example: with target 1000000 and a queue of 900000, 980000, 1020000, two
                    // chunks are dropped and the seek completes with 1020000 at the head.
                    if (!head.endOfStream && head.timeUs < audioDecoderState.pendingUntilUs) {
                        audioDecoderState.inputQueue.pollFirst();
                    } else {
                        decoder.runPending(audioDecoderState);
                        return;
                    }
                }
            }
        } else {
            decoder.fillInput(audioDecoderState);
            if (audioDecoderState.onReady != null && audioDecoderState.hasBufferedEnough() && (runnable = audioDecoderState.onReady) != null) {
                // Cleared before running so the callback fires only once.
                audioDecoderState.onReady = null;
                runnable.run();
            }
        }
    }
}
