/*
 * Makes a callback on the wrong thread fatal, returning one FatalDecision whose message marks the
 * error as meant for internal debugging.
 */
package app.player.errors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;

import app.collections2.SetUtils;

public final class WrongThreadHandler extends ErrorHandler {

    @NotNull
    public final List<Class<? extends PlaybackException>> errorTypes =
            SetUtils.listOf(PlaybackException.WrongCallbackThread.class);

    @NotNull
    public final ErrorDecision.FatalDecision decision =
            new ErrorDecision.FatalDecision("This error's purpose is internal debug");

    public WrongThreadHandler() {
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
