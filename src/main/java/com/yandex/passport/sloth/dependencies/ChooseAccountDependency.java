package com.yandex.passport.sloth.dependencies;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public interface ChooseAccountDependency {
    /**
     * Both calls suspend and return either a value or the suspension marker.
     */
    Object requestAuthToken(@NotNull ContinuationImpl continuation);

    Object requestSessionCookie(@NotNull ContinuationImpl continuation);
}
