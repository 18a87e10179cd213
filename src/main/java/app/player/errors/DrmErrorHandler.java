/*
 * Covers DRM session errors and failed DRM proxy connections. Both map to one repeat-prepare
 * decision at the current position with the current auto-play setting.
 */
package app.player.errors;

import app.collections2.CollectionUtils2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.error_handling.ErrorHandlingDecision;

public final class DrmErrorHandler extends ErrorHandler {

    /**
     * Two exception classes share this handler; a different DRM error, such as MediaResourceBusy,
     * is matched by its own handler instead.
     */
    @NotNull public final List<Class<? extends PlaybackException>> errorTypes =
            CollectionUtils2.listOf(new Class[]{
                    PlaybackException.DrmThrowable.ErrorSession.class,
                    PlaybackException.DrmThrowable.ErrorDrmProxyConnection.class
            });
    @NotNull public final ErrorDecision.RepeatPrepareDecision decision = new ErrorDecision.RepeatPrepareDecision(new ErrorHandlingDecision.RepeatPrepare(
            ErrorHandlerContract.ErrorHandlerConstants.currentStartPosition,
            ErrorHandlerContract.ErrorHandlerConstants.currentAutoPlay,
            false
    ), this);

    public DrmErrorHandler() {
        // Passes 2 to ErrorHandler.
        super(2);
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
