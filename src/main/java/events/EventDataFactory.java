/*
 * Contract for building an EventDataImpl from a variable number of string values.
 */
package events;

import com.yandex.rhythm.metrica.EventDataImpl;

import org.jetbrains.annotations.NotNull;

public interface EventDataFactory {
    @NotNull
    EventDataImpl create(@NotNull String... values);
}
