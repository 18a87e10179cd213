/*
 * A named value of type T whose subclasses must say, through parse, how to turn a string into T.
 */
package com.yandex.passport.internal.flags;

import org.jetbrains.annotations.NotNull;

public abstract class Flag<T> {
    @NotNull
    public final String name;
    public final T value;

    public Flag(T t, String str) {
        this.name = str;
        this.value = t;
    }

    /** Not meant to be called; always throws. */
    public Flag() {
        throw null;
    }

    public abstract T parse(String str);
}
