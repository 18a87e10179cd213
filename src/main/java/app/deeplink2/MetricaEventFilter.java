package app.deeplink2;

import com.yandex.rhythm.metrica.api.EventData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses decide from path segments and query parameters whether an event applies, and may
 * write attributes into the sink.
 */
public abstract class MetricaEventFilter implements DeeplinkHandler {
    public abstract boolean accepts(@NotNull List<String> path, @NotNull QueryParams queryParams, @NotNull EventData.AttributeSink attributeSink);
}
