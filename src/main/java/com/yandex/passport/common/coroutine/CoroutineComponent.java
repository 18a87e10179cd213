package com.yandex.passport.common.coroutine;

import Ji.l0_2;

import org.jetbrains.annotations.NotNull;

/**
 * Gives access to the IO and main dispatchers and scopes.
 */
public interface CoroutineComponent {
    @NotNull
    Qi.b_2 getIoDispatcher();

    @NotNull
    l0_2 getIoScope();

    @NotNull
    Qi.c_2 getMainDispatcher();

    @NotNull
    Ki.e_2 getDispatcherProvider();

    @NotNull
    l0_2 getMainScope();
}
