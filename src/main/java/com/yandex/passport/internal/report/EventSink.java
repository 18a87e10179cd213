package com.yandex.passport.internal.report;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Destination for reported events, either a batch or one named event with its parameters.
 */
public interface EventSink {
    /**
     * Takes the whole batch in one call.
     */
    void reportAll(@NotNull ArrayList events);

    void reportEvent(@NotNull String name, @NotNull Map<String, ? extends Object> params);
}
