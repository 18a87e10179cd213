/*
 * Abstract base that ties a string key to read and write operations on an Android Bundle.
 */
package com.yandex.passport.internal.methods;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public abstract class BundleField<T> {
    @NotNull
    public final String key;

    public BundleField(String str) {
        this.key = str;
    }

    /**
     * read takes no arguments, while write receives the target Bundle.
     */
    public abstract T read();

    public abstract void write(@NotNull Bundle bundle);
}
