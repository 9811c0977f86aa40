package task;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * A worker thread that runs posted tasks one at a time, in order, each with the thread's state.
 * Tasks may be posted before start(); they run once the thread has started.
 */
public class TaskThread<S> {
    protected final S state;
    private final LinkedBlockingDeque<StateTask<S>> tasks = new LinkedBlockingDeque<>();
    private final Thread thread;

    public TaskThread(String name, S state, Thread.UncaughtExceptionHandler handler) {
        this.state = state;
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    StateTask<S> task;
                    try {
                        task = tasks.takeFirst();
                    } catch (InterruptedException e) {
                        return;
                    }
                    task.accept(TaskThread.this.state);
                }
            }
        }, name);
        this.thread.setDaemon(true);
        this.thread.setUncaughtExceptionHandler(handler);
    }

    public void start() {
        thread.start();
    }

    public final void post(StateTask<S> task) {
        tasks.addLast(task);
    }

    /**
     * Runs the task before every task already waiting.
     */
    public final void postPriority(StateTask<S> task) {
        tasks.addFirst(task);
    }
}
