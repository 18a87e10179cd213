/*
 * Treats a playback cancellation as fatal, returning one FatalDecision with a fixed message for
 * every matching exception.
 */
package app.player.errors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;

import app.collections2.SetUtils;

public final class CancellationHandler extends ErrorHandler {

    @NotNull
    public final List<Class<? extends PlaybackException>> errorTypes =
            SetUtils.listOf(PlaybackException.Cancellation.class);

    @NotNull
    public final ErrorDecision.FatalDecision decision =
            new ErrorDecision.FatalDecision("Encountered CancellationException");

    public CancellationHandler() {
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
