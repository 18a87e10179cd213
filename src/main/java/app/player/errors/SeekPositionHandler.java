/*
 * Answers a seek-position error with the library's Restart decision, rather than a RepeatPrepare
 * with an explicit position and auto-play. The Restart decision is wrapped in a
 * RepeatPrepareDecision together with this handler.
 */
package app.player.errors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

import app.collections2.SetUtils;

public final class SeekPositionHandler extends ErrorHandler {

    @NotNull public final List<Class<? extends PlaybackException>> errorTypes =
            SetUtils.listOf(PlaybackException.ErrorSeekPosition.class);
    /**
     * Restart.INSTANCE is a singleton, so no start position or auto-play value is chosen here.
     */
    @NotNull public final ErrorDecision.RepeatPrepareDecision decision = new ErrorDecision.RepeatPrepareDecision(
            ErrorHandlingDecision.Restart.INSTANCE,
            this
    );

    public SeekPositionHandler() {
        // Passes Integer.MAX_VALUE to ErrorHandler.
        super(Integer.MAX_VALUE);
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
