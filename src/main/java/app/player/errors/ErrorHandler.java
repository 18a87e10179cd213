/*
 * Gates a playback-error handler by exception class and a failure counter: shouldHandle checks
 * both, handle bumps the counter and returns the subclass's decision, and reset sets the counter
 * back to zero.
 */
package app.player.errors;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.jetbrains.annotations.NotNull;
import ru.yandex.video.player.PlaybackException;

/**
 * Handles the playback errors of {@link #getErrorTypes()} with {@link #getDecision()}, at most
 * {@code maxFailures} times until {@link #reset()}.
 */
public abstract class ErrorHandler implements ErrorHandlerContract {

    public final int maxFailures;

    @NotNull public final AtomicInteger failureCount = new AtomicInteger(0);

    protected ErrorHandler(int maxFailures) {
        this.maxFailures = maxFailures;
    }

    @NotNull
    public abstract ErrorDecision getDecision();

    @NotNull
    public abstract List<? extends Class<? extends PlaybackException>> getErrorTypes();

    @Override
    public boolean shouldHandle(@NotNull PlaybackException exception) {
        // Only the exact class matches, not a subclass of a listed type; with maxFailures 2, after
        // two handle calls the count is 2 and this returns false.
        return getErrorTypes().contains(exception.getClass()) && failureCount.get() < maxFailures;
    }

    @NotNull
    @Override
    public ErrorDecision handle(@NotNull PlaybackException exception) {
        // Counts without checking the limit, so callers ask shouldHandle first.
        failureCount.incrementAndGet();
        return getDecision();
    }

    public void reset() {
        failureCount.set(0);
    }
}
