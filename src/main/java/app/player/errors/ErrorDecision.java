package app.player.errors;

import org.jetbrains.annotations.NotNull;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

/**
 * Outcome of an error handler: recover with the player's decision, or give up.
 */
public abstract class ErrorDecision {

    private ErrorDecision() {
    }

    /** Playback cannot go on; {@code message} says why. */
    public static final class FatalDecision extends ErrorDecision {
        @NotNull public final String message;

        public FatalDecision(@NotNull String message) {
            this.message = message;
        }
    }

    /** The player recovers as {@code decision} says; {@code handler} counted the attempt. */
    public static final class RepeatPrepareDecision extends ErrorDecision {
        @NotNull public final ErrorHandlingDecision decision;
        @NotNull public final ErrorHandler handler;

        public RepeatPrepareDecision(@NotNull ErrorHandlingDecision decision, @NotNull ErrorHandler handler) {
            this.decision = decision;
            this.handler = handler;
        }
    }
}
