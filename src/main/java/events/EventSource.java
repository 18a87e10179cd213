package events;

import Ji.P_2;

import org.jetbrains.annotations.NotNull;

/**
 * Provides event names and a way to flush pending events.
 */
public interface EventSource {
    @NotNull
    P_2<String> getNames();

    void flush();
}
