/*
 * Groups three failures (player not prepared, playlist reset and playlist stuck) under one
 * repeat-prepare decision at the current position with auto-play on. It exposes reset to zero its
 * failure count.
 */
package app.player.errors;

import app.collections2.CollectionUtils2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

import player.PlayerListener;

public final class NoPrepareHandler<H> extends ErrorHandler implements PlayerListener<H> {

    /**
     * Three exception classes share the one decision below.
     */
    @NotNull public final List<Class<? extends PlaybackException>> errorTypes = CollectionUtils2.listOf(new Class[]{
            PlaybackException.ErrorNoPrepare.class,
            PlaybackException.ErrorPlaylistReset.class,
            PlaybackException.ErrorPlaylistStuck.class
    });

    /**
     * Keeps the current position but forces auto-play on, instead of keeping the current auto-play
     * state.
     */
    @NotNull public final ErrorDecision.RepeatPrepareDecision decision = new ErrorDecision.RepeatPrepareDecision(new ErrorHandlingDecision.RepeatPrepare(
            ErrorHandlerContract.ErrorHandlerConstants.currentStartPosition,
            ErrorHandlerContract.ErrorHandlerConstants.trueAutoPlay,
            false
    ), this);

    public NoPrepareHandler() {
        // Passes 1 to ErrorHandler.
        super(1);
    }

    @Override
    public void reset() {
        // Sets the inherited failureCount to zero.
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
