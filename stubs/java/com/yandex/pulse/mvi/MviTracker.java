// Stands in for the maker's pulse library (not available): its MVI tracker's DI component, as the
// app's merged providers see it; only the members they call.
package com.yandex.pulse.mvi;

/** The MVI tracker's component; {@link #binding} builds the binding with the given number. */
public abstract class MviTracker {
    public abstract Object binding(int id);
}
