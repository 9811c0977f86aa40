/*
 * Runs action when the task executes, ignoring both the state and the decoder reference.
 */
package audio.decoder;

import task.StateTask;

public final class RunCallback implements StateTask {

    final AudioDecoder decoder;

    final Runnable action;


    public RunCallback(AudioDecoder audioDecoder, Runnable runnable) {
        this.decoder = audioDecoder;
        this.action = runnable;
    }

    @Override
    public final void accept(Object obj) {
        action.run();
    }
}
