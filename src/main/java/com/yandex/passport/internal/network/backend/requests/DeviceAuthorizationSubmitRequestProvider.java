/*
 * Supplies DeviceAuthorizationSubmitRequest for injection. Each get reads the dispatchers, network
 * client, reporter and request factory from their providers. It passes them in that order to a new
 * request, so every call yields a separate request object. Whether the parts are reused is left to
 * the injected providers.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;

import javax.inject.Provider;

public final class DeviceAuthorizationSubmitRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineDispatchers;
    public final Provider<OkHttpRequestUseCase> networkClient;
    public final Provider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactoryProvider;
    public final Provider<NetworkResultReporter> reporter;

    /**
     * The reporter comes third and the factory fourth. This matches the request constructor, not
     * the order in which the fields are declared.
     */
    public DeviceAuthorizationSubmitRequestProvider(Provider<CoroutineComponent> coroutineDispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<NetworkResultReporter> reporter, Provider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        CoroutineComponent coroutineDispatchers = this.coroutineDispatchers.get();
        OkHttpRequestUseCase networkClient = this.networkClient.get();
        NetworkResultReporter reporter = this.reporter.get();
        DeviceAuthorizationSubmitRequest.RequestFactory requestFactory = this.requestFactoryProvider.get();
        // The returned instance is not stored, so two get calls produce two requests.
        return new DeviceAuthorizationSubmitRequest(coroutineDispatchers, networkClient, reporter, requestFactory);
    }
}
