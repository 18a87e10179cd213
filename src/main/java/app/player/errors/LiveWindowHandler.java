/*
 * Recovers when playback falls behind a live window, or when HLS live requests start outside it.
 * It prepares again from the default start position with auto-play forced on, rather than keeping
 * the current position.
 */
package app.player.errors;

import app.collections2.CollectionUtils2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

public final class LiveWindowHandler extends ErrorHandler {

    @NotNull public final List<Class<? extends PlaybackException>> errorTypes = CollectionUtils2.listOf(new Class[]{
            PlaybackException.ErrorBehindLiveWindow.class,
            PlaybackException.HLSLiveRequestsStartOutOfLiveWindow.class
    });
    /**
     * Uses the default position with TRUE auto-play, as AdaptationSetsHandler does; the
     * current-position handlers use CURRENT instead.
     */
    @NotNull public final ErrorDecision.RepeatPrepareDecision decision = new ErrorDecision.RepeatPrepareDecision(new ErrorHandlingDecision.RepeatPrepare(
            ErrorHandlerContract.ErrorHandlerConstants.defaultStartPosition,
            ErrorHandlerContract.ErrorHandlerConstants.trueAutoPlay,
            false
    ), this);

    public LiveWindowHandler() {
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
