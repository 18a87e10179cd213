/*
 * Handles cache playback errors by asking the player to prepare again at the current position with
 * the current auto-play setting. As a PlayerListener, it can have its failure count cleared
 * through reset.
 */
package app.player.errors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

import app.collections2.SetUtils;

import player.PlayerListener;

public final class CacheErrorHandler<H> extends ErrorHandler implements PlayerListener<H> {

    @NotNull public final List<Class<PlaybackException.ErrorCache>> errorCacheTypes =
            SetUtils.listOf(PlaybackException.ErrorCache.class);
    /**
     * One decision instance serves every cache error and is passed along together with this
     * handler.
     */
    @NotNull public final ErrorDecision.RepeatPrepareDecision decision = new ErrorDecision.RepeatPrepareDecision(new ErrorHandlingDecision.RepeatPrepare(
            ErrorHandlerContract.ErrorHandlerConstants.currentStartPosition,
            ErrorHandlerContract.ErrorHandlerConstants.currentAutoPlay,
            false
    ), this);

    public CacheErrorHandler() {
        // Passes 1 to ErrorHandler, the lowest value among these handlers.
        super(1);
    }

    @Override
    public void reset() {
        // Sets the inherited failureCount back to zero.
        failureCount.set(0);
    }

    @NotNull
    @Override
    public ErrorDecision getDecision() {
        return decision;
    }

    @NotNull
    @Override
    public List<Class<PlaybackException.ErrorCache>> getErrorTypes() {
        return errorCacheTypes;
    }
}
