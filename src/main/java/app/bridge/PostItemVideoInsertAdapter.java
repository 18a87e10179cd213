package app.bridge;

/**
 * A queued task of {@link SerialExecutor} (kind 0): runs the command, then starts the next one.
 */
public final class PostItemVideoInsertAdapter implements Runnable {

    public final SerialExecutor executor;

    public final int kind;

    public final Runnable command;

    public PostItemVideoInsertAdapter(SerialExecutor executor, int kind, Runnable command) {
        this.executor = executor;
        this.kind = kind;
        this.command = command;
    }

    @Override
    public final void run() {
        try {
            command.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
