package com.yandex.passport.internal.network.backend;

import java.net.MalformedURLException;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the request URL for a parameter object as a suspending step, so the result may be a
 * suspension marker.
 */
public interface RequestUrlBuilder<T> {
    Object buildUrl(Object t, @NotNull AbstractBackendRequestContinuation continuation) throws MalformedURLException;
}
