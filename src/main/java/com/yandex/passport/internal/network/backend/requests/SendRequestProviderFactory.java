/*
 * Supplies DeviceAuthorizationCommitRequest for injection. Each get reads the dispatchers, network
 * client, reporter and request factory from their providers and builds a new request from them in
 * that order. Whether those factories are shared is decided by the request factory provider
 * itself.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;

import javax.inject.Provider;

public final class SendRequestProviderFactory implements Provider {
    public final Provider<CoroutineComponent> coroutineDispatchers;
    public final Provider<OkHttpRequestUseCase> networkClient;
    public final Provider<DeviceAuthorizationCommitRequest.RequestFactory> requestFactory;
    public final Provider<NetworkResultReporter> reporter;

    /**
     * The reporter precedes the factory in both this constructor and the request constructor.
     */
    public SendRequestProviderFactory(Provider<CoroutineComponent> coroutineDispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<NetworkResultReporter> reporter, Provider<DeviceAuthorizationCommitRequest.RequestFactory> requestFactory) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.requestFactory = requestFactory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        CoroutineComponent coroutineDispatchers = this.coroutineDispatchers.get();
        OkHttpRequestUseCase networkClient = this.networkClient.get();
        NetworkResultReporter reporter = this.reporter.get();
        // The factory is read on each call, like the other three values.
        DeviceAuthorizationCommitRequest.RequestFactory requestFactory = this.requestFactory.get();
        return new DeviceAuthorizationCommitRequest(coroutineDispatchers, networkClient, reporter, requestFactory);
    }
}
