/*
 * Contract that exposes event names as a deferred string and offers a flush action.
 */
package events;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;

public interface EventSource {
    @NotNull
    Deferred<String> getNames();

    void flush();
}
