// Stands in for the maker's pulse library (not available): the switching provider of its MVI
// tracker's DI component (Dagger's pattern); only the members the app calls.
package core;

import com.yandex.pulse.mvi.MviTracker;
import javax.inject.Provider;

/** Provides the component's binding number {@code id}. */
public final class TaggedFactory implements Provider<Object> {
    private final int id;
    private final MviTracker component;

    public TaggedFactory(int id, MviTracker component) {
        this.id = id;
        this.component = component;
    }

    @Override
    public Object get() {
        return component.binding(id);
    }
}
