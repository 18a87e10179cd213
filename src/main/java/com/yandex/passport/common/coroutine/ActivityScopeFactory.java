/*
 * Creates coroutine scopes, either tied to a given activity or built from a boolean flag.
 */
package com.yandex.passport.common.coroutine;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public interface ActivityScopeFactory {
    @NotNull
    CoroutineScope forActivity(@NotNull Activity activity);

    @NotNull
    CoroutineScope createScope(boolean flag);
}
