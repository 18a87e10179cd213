/*
 * Responds to a failure to create a decoder by asking for a repeat prepare that keeps the current
 * position and the current auto-play state.
 */
package app.player.errors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

import app.collections2.SetUtils;

public final class DecoderErrorHandler extends ErrorHandler {

    @NotNull public final List<Class<? extends PlaybackException>> errorTypes =
            SetUtils.listOf(PlaybackException.ErrorInstantiatingDecoder.class);

    /**
     * Uses the same start-position and auto-play choice as the cache and no-internet handlers;
     * what differs is the value passed to ErrorHandler.
     */
    @NotNull public final ErrorDecision.RepeatPrepareDecision decision = new ErrorDecision.RepeatPrepareDecision(new ErrorHandlingDecision.RepeatPrepare(
            ErrorHandlerContract.ErrorHandlerConstants.currentStartPosition,
            ErrorHandlerContract.ErrorHandlerConstants.currentAutoPlay,
            false
    ), this);

    public DecoderErrorHandler() {
        // 3 is the largest value other than Integer.MAX_VALUE that these handlers pass to
        // ErrorHandler.
        super(3);
    }

    @NotNull
    @Override
    public ErrorDecision getDecision() {
        return decision;
    }

    @NotNull
    @Override
    public List<Class<? extends PlaybackException>> getErrorTypes() {
        return errorTypes;
    }
}
