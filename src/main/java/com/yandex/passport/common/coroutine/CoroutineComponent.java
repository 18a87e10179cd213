/*
 * Gives access to shared coroutine dispatchers and scopes. It offers an I/O dispatcher and scope,
 * a main dispatcher and scope, and one further dispatcher.
 */
package com.yandex.passport.common.coroutine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public interface CoroutineComponent {
    @NotNull
    CoroutineDispatcher getIoDispatcher();

    @NotNull
    CoroutineScope getIoScope();

    @NotNull
    MainCoroutineDispatcher getMainDispatcher();

    @NotNull
    CoroutineDispatcher getDispatcherProvider();

    @NotNull
    CoroutineScope getMainScope();
}
