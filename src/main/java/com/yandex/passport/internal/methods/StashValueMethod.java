/*
 * Provides a shared StringBundleValue constructed with "stash-value"; StashValueSetMethod's String
 * constructor uses this INSTANCE as its codec.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class StashValueMethod extends StringBundleValue {

    @NotNull
    public static final StashValueMethod INSTANCE = new StashValueMethod("stash-value");

    public StashValueMethod(String str) {
        super(str);
    }
}
