package com.yandex.passport.common.coroutine;

import Ji.I_2;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Creates coroutine scopes tied to an activity or built on request.
 */
public interface ActivityScopeFactory {
    @NotNull
    I_2 forActivity(@NotNull Activity activity);

    @NotNull
    Oi.c_2 createScope(boolean flag);
}
