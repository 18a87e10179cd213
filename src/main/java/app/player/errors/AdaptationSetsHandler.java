/*
 * Handles playback errors where the number of adaptation sets or representations changed. Each
 * such error gets the same repeat-prepare decision, which uses the default start position with
 * auto-play forced on.
 */
package app.player.errors;

import app.collections2.CollectionUtils2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

public final class AdaptationSetsHandler extends ErrorHandler {

    /**
     * The exception classes this handler matches; the list is built once and shared by every call.
     */
    @NotNull public final List<Class<? extends PlaybackException>> errorTypes =
            CollectionUtils2.listOf(new Class[]{
                    PlaybackException.AdaptationSetsCountChanged.class,
                    PlaybackException.RepresentationCountChanged.class
            });
    /**
     * Built once and reused for every match. The third RepeatPrepare argument is false, and the
     * decision carries this handler along with it.
     */
    @NotNull public final ErrorDecision.RepeatPrepareDecision decision = new ErrorDecision.RepeatPrepareDecision(new ErrorHandlingDecision.RepeatPrepare(
            ErrorHandlerContract.ErrorHandlerConstants.defaultStartPosition,
            ErrorHandlerContract.ErrorHandlerConstants.trueAutoPlay,
            false
    ), this);

    public AdaptationSetsHandler() {
        // Passes Integer.MAX_VALUE to ErrorHandler, unlike the handlers that pass 1, 2 or 3.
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
