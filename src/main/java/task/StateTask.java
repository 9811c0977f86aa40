package task;

/**
 * A task run on a TaskThread; it receives that thread's state. Also used as a callback.
 */
public interface StateTask<T> {
    void accept(T state);
}
