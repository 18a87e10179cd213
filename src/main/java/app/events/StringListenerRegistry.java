/*
 * Keeps a set of listeners that each receive a single string event.
 */
package app.events;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public final class StringListenerRegistry {

    @NotNull
    public final HashSet<StringListener> listeners = new HashSet<>();

    public interface StringListener {

        void onEvent(@NotNull String str);
    }
}
