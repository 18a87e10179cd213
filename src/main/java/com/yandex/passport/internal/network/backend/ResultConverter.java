/*
 * Declares one step that turns the request params and a network success-or-error result into the
 * final value.
 */
package com.yandex.passport.internal.network.backend;

import com.yandex.passport.common.network.NetworkResult;
import com.yandex.passport.common.network.ResponseError;
import com.yandex.passport.internal.network.exception.BackendErrorException;

import org.jetbrains.annotations.NotNull;

public interface ResultConverter<P, R, E extends ResponseError, T> {
    /**
     * It may throw BackendErrorException instead.
     */
    T convert(P p, @NotNull NetworkResult<? extends R, ? extends E> result) throws BackendErrorException;
}
