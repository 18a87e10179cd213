/*
 * One suspending call that asks for a session from AuthCookieData plus a string not marked
 * @NotNull.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.data.AuthCookieData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SessionProvider {
    Object requestSession(@NotNull AuthCookieData authCookieData, String value, @NotNull Continuation<? super Object> continuation);
}
