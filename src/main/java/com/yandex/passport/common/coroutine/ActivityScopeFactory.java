package com.yandex.passport.common.coroutine;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Creates coroutine scopes tied to an activity or built on request.
 */
public interface ActivityScopeFactory {
    @NotNull
    CoroutineScope forActivity(@NotNull Activity activity);

    @NotNull
    Oi.c_2 createScope(boolean flag);
}
