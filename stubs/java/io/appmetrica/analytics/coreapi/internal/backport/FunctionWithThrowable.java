// Stand-in for the maker's AppMetrica SDK (not the real SDK): a function that may throw.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable<F, T> {
    T apply(F input) throws Throwable;
}
