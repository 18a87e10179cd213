package com.yandex.passport.internal.network.backend;

import com.yandex.passport.common.network.NetworkResult;
import com.yandex.passport.common.network.ResponseError;

import okhttp3.Response;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Turns a response into a success-or-error result; read failures surface as exceptions.
 */
public interface ResponseParser<T, E extends ResponseError> {
    @NotNull
    NetworkResult<T, E> parse(@NotNull Response response) throws IOException;
}
