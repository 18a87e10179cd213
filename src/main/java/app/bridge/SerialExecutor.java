/*
 * Passes commands to a delegate executor one at a time, in submission order, each wrapped with
 * this executor before queueing. The queue and the active slot are both guarded by the deque's
 * lock.
 */
package app.bridge;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public Runnable active;

    public final Executor delegate;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    public final void scheduleNext() {
        synchronized (tasks) {
            active = tasks.poll();
            if (active != null) {
                delegate.execute(active);
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (tasks) {
            tasks.offer(new PostItemVideoInsertAdapter(this, 0, command));
            // A command is dispatched at once only when nothing is active; otherwise it waits for
            // a later scheduleNext.
            if (active == null) {
                scheduleNext();
            }
        }
    }
}
