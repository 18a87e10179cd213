/*
 * Keeps a set of listeners notified with a string, an int and a float value.
 */
package app.events;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public final class ValueListenerRegistry {

    @NotNull
    public final HashSet<ValueListener> listeners = new HashSet<>();

    public interface ValueListener {

        void onValueChanged(
                @NotNull String str,
                int i,
                float f
        );
    }
}
