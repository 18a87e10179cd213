/*
 * Builds Component descriptors that publish a LibraryVersion under the LibraryVersion interface
 * key. createComponent wraps a fixed name and version directly in a ComponentFactory.
 * createComponentWithContext declares a required Context dependency and hands the name and a
 * version provider to a CaptureSessionHelper factory, so the version is worked out from a Context
 * later. Both pass a null name and the ints 0 and 1 to Component.
 */
package app.factory;

import app.common.ComponentFactory;
import app.components.Component;
import app.components.ComponentDependency;
import app.components.InterfaceKey;
import app.util.Preconditions;

import android.content.Context;

import java.util.HashSet;

public final class LibraryComponents {
    /**
     * Computes a version string from a Context; the method does not use the type parameter.
     */
    public interface ContextVersionProvider<T> {
        String getVersion(Context context);
    }

    public static Component<?> createComponent(String libraryName, String version) {
        LibraryVersionValue libraryVersion = new LibraryVersionValue(libraryName, version);
        HashSet interfaces = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet otherTypes = new HashSet<>();
        interfaces.add(InterfaceKey.of(LibraryVersion.class));
        ComponentFactory factory = new ComponentFactory(7, libraryVersion);
        // The interface and dependency sets are copied into new HashSets before being handed to
        // the component.
        return new Component<>(null, new HashSet<>(interfaces), new HashSet<>(dependencies), 0, 1, factory, otherTypes);
    }

    public static Component<?> createComponentWithContext(String libraryName, ContextVersionProvider<Context> provider) {
        Class[] additionalInterfaces = new Class[0];
        HashSet interfaces = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet otherTypes = new HashSet<>();
        interfaces.add(InterfaceKey.of(LibraryVersion.class));
        for (Class additionalInterface : additionalInterfaces) {
            // A null entry fails here with the message "Null interface" before it is added.
            Preconditions.checkNotNull(additionalInterface, "Null interface");
            interfaces.add(InterfaceKey.of(additionalInterface));
        }
        ComponentDependency dependency = ComponentDependency.required(Context.class);
        // Rejects a component that would both provide and require Context; since only
        // LibraryVersion is provided here, the check passes.
        if (interfaces.contains(dependency.key)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(dependency);
        CaptureSessionHelper factory = new CaptureSessionHelper(libraryName, 0, provider);
        return new Component<>(null, new HashSet<>(interfaces), new HashSet<>(dependencies), 0, 1, factory, otherTypes);
    }
}
