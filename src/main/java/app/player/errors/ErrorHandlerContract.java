/*
 * Defines what each error handler offers: shouldHandle tests whether an exception applies, and
 * handle returns the decision for it. ErrorHandlerConstants names the library's start-position and
 * auto-play values that the handlers pass to RepeatPrepare.
 */
package app.player.errors;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

public interface ErrorHandlerContract {

    /**
     * Interface fields are implicitly static and final, so this is one shared reference to the
     * singleton.
     */
    @NotNull ErrorHandlerConstants constants = ErrorHandlerConstants.INSTANCE;

    boolean shouldHandle(@NotNull PlaybackException exception);

    @NotNull
    ErrorDecision handle(@NotNull PlaybackException exception);

    /**
     * Holds only static fields; INSTANCE exists so the interface can expose it as constants.
     */
    final class ErrorHandlerConstants {
        public static final ErrorHandlerConstants INSTANCE = new ErrorHandlerConstants();

        @NotNull public static final ErrorHandlingDecision.RepeatPrepare.StartPosition defaultStartPosition = ErrorHandlingDecision.RepeatPrepare.StartPosition.DEFAULT;
        @NotNull public static final ErrorHandlingDecision.RepeatPrepare.StartPosition currentStartPosition = ErrorHandlingDecision.RepeatPrepare.StartPosition.CURRENT;
        @NotNull public static final ErrorHandlingDecision.RepeatPrepare.AutoPlay trueAutoPlay = ErrorHandlingDecision.RepeatPrepare.AutoPlay.TRUE;
        @NotNull public static final ErrorHandlingDecision.RepeatPrepare.AutoPlay currentAutoPlay = ErrorHandlingDecision.RepeatPrepare.AutoPlay.CURRENT;
    }
}
