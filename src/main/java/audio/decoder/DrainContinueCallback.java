/*
 * Continues the drain loop by feeding the codec again with a fresh DrainOutput.
 */
package audio.decoder;

import task.StateTask;

final class DrainContinueCallback implements StateTask {

    final DrainOutput outer;

    final boolean skipNext;


    DrainContinueCallback(DrainOutput drainOutput, boolean skipNext) {
        this.outer = drainOutput;
        this.skipNext = skipNext;
    }

    @Override
    public final void accept(Object obj) {
        DrainOutput drainOutput = outer;
        // Once any pass created or rebuilt the track, later passes skip creating one, so a track
        // released by pause ends the loop.
        drainOutput.decoder.feedCodec(new DrainOutput(drainOutput.decoder, drainOutput.skipTrackInit || skipNext));
    }
}
