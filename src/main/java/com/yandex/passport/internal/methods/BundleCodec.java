package com.yandex.passport.internal.methods;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

/**
 * Converts a value of type T to and from a Bundle. getKey names the entry.
 */
public interface BundleCodec<T> {
    T read(@NotNull Bundle bundle);

    void write(@NotNull Bundle bundle, T obj);

    @NotNull
    String getKey();
}
