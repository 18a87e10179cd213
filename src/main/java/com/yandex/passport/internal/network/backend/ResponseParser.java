package com.yandex.passport.internal.network.backend;

import com.yandex.passport.common.network.NetworkResult;
import com.yandex.passport.common.network.ResponseError;
import com.yandex.passport.internal.network.exception.ResponseParseException;

import http.Headers;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Turns response headers into a success-or-error result; parse failures surface as exceptions.
 */
public interface ResponseParser<T, E extends ResponseError> {
    @NotNull
    NetworkResult<T, E> parse(@NotNull Headers headers) throws ResponseParseException, IOException;
}
