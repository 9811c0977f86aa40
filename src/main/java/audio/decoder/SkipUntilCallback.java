/*
 * Skips input forward by offsetUs from the state's current position. It tops the queue up once,
 * then drops queued chunks earlier than the target.
 */
package audio.decoder;

import task.StateTask;

public final class SkipUntilCallback implements StateTask {

    final AudioDecoder decoder;

    final long offsetUs;


    public SkipUntilCallback(AudioDecoder audioDecoder, long offsetUs) {
        this.decoder = audioDecoder;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void accept(Object obj) {
        DecoderState audioDecoderState = (DecoderState) obj;
        if (audioDecoderState.codec == null) {
            return;
        }
        // Example: position 2000000 plus offset 500000 gives a target of 2500000, so chunks
        // 2400000, 2450000, 2520000 lose the first two.
        long targetUs = audioDecoderState.positionUs + offsetUs;
        decoder.fillInput(audioDecoderState);
        while (true) {
            if (audioDecoderState.inputQueue.isEmpty()) {
                break;
            } else if (audioDecoderState.inputQueue.peekFirst().timeUs >= targetUs) {
                break;
            } else if (audioDecoderState.inputQueue.pollFirst().endOfStream) {
                break;
            }
        }
        audioDecoderState.inputQueue.isEmpty();
    }
}
