/*
 * Wraps RunnableScheduler with a delay that grows after failed runs and resets after successful
 * ones. startWithInitialDelay starts after 15 seconds, and each finished run must report its
 * outcome through adjustDelay.
 */
package app.bridge;

import com.yandex.pulse.utils.RunnableScheduler;

import java.util.concurrent.TimeUnit;

public final class BackoffRunnableScheduler extends RunnableScheduler {

    public static final long initialDelayMs = TimeUnit.SECONDS.toMillis(15);

    public static final long maxDelayMs = TimeUnit.MINUTES.toMillis(10);

    public static final long retryDelayMs = TimeUnit.SECONDS.toMillis(3);

    public static final long resetDelayMs = TimeUnit.SECONDS.toMillis(15);

    public long currentDelayMs = resetDelayMs;

    public BackoffRunnableScheduler(Runnable task) {
        super(task);
    }

    public final void startWithInitialDelay() {
        super.start(initialDelayMs);
    }

    public final void adjustDelay(boolean taskSucceeded) {
        if (!taskSucceeded) {
            // A failure hands taskDone the delay before growth, then grows it by 10%: 15000
            // becomes 16500, then 18150 ms. The result is capped at 600000 ms, and a negative
            // result also maps to the cap. A success resets the delay to 15 s and hands taskDone 3
            // s.
            taskDone(currentDelayMs);
            long newDelay = (long) (currentDelayMs * 1.1);
            currentDelayMs = (newDelay < 0 || newDelay > maxDelayMs) ? maxDelayMs : newDelay;
            return;
        }
        currentDelayMs = resetDelayMs;
        taskDone(retryDelayMs);
    }
}
