/*
 * Exposes Kotlin's shared EmptyList instance as a non-null static constant, set once during class
 * initialization.
 */
package app.constants;

import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;

public final class Defaults {
    @NotNull
    public static final EmptyList defaultValue;

    static
    {
        EmptyList emptyListInstance = EmptyList.INSTANCE;
        defaultValue = emptyListInstance;
    }
}
