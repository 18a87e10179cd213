/*
 * The output side of reporting: it sends either a batch of params or one named event with a map of
 * params.
 */
package com.yandex.passport.internal.report;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface EventSink {
    void sendBatch(@NotNull ArrayList<ReportParam> params);

    void sendEvent(@NotNull String name, @NotNull Map<String, Object> params);
}
