/*
 * A javax.inject Provider subtype that adds no members of its own.
 */
package app.di;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}
