/*
 * Chooses an ErrorDecision for a playback exception from its ErrorSource and preparing parameters.
 * Only the preparing parameters lack @NotNull. reset takes no input.
 */
package app.player.errors;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.PlayerAnalyticsObserver;
import ru.yandex.video.player.error_handling.ErrorSource;

public interface ErrorPolicy<H> {

    @NotNull
    ErrorDecision decide(
            @NotNull PlaybackException exception,
            PlayerAnalyticsObserver.PreparingParams preparingParams,
            @NotNull ErrorSource source);

    void reset();
}
