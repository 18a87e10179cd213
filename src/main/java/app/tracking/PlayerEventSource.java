package app.tracking;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import ru.yandex.video.player.impl.tracking.event.LoggingStalledReason;

/**
 * Source that lists StalledState entries for a given LoggingStalledReason and exposes one
 * StalledState holder. setPlayWhenReady is optional and does nothing by default.
 */
public interface PlayerEventSource {
    @NotNull
    java.util.List<StalledState> getStalledEvents(@NotNull LoggingStalledReason loggingStalledReason);

    default void setPlayWhenReady(boolean playWhenReady) {
    }

    StalledState getStateHolder();
}
