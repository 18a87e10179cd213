/*
 * Two suspending requests, one for an auth token and one for a session cookie, each taking only a
 * Continuation.
 */
package com.yandex.passport.sloth.dependencies;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ChooseAccountDependency {
    Object requestAuthToken(@NotNull Continuation<? super Object> continuation);

    Object requestSessionCookie(@NotNull Continuation<? super Object> continuation);
}
