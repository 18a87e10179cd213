// Stand-in for the maker's AppMetrica SDK (not the real SDK): takes one value.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface Consumer<T> {
    void consume(T value);
}
