/*
 * Handles a lost internet connection by asking for a repeat prepare at the current position with
 * the current auto-play setting. As a PlayerListener, it lets reset zero the inherited failure
 * count.
 */
package app.player.errors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

import app.collections2.SetUtils;

import player.PlayerListener;

public final class NoInternetHandler<H> extends ErrorHandler implements PlayerListener<H> {

    @NotNull public final List<Class<? extends PlaybackException>> errorTypes =
            SetUtils.listOf(PlaybackException.ErrorNoInternetConnection.class);
    /**
     * A single shared decision whose third RepeatPrepare argument is false; it carries this
     * handler along with it.
     */
    @NotNull public final ErrorDecision.RepeatPrepareDecision decision = new ErrorDecision.RepeatPrepareDecision(
            new ErrorHandlingDecision.RepeatPrepare(ErrorHandlerContract.ErrorHandlerConstants.currentStartPosition, ErrorHandlerContract.ErrorHandlerConstants.currentAutoPlay, false),
            this
    );

    public NoInternetHandler() {
        // Passes 2 to ErrorHandler.
        super(2);
    }

    @Override
    public void reset() {
        // Sets failureCount back to zero.
        failureCount.set(0);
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
