/*
 * Supplies GetPush2faCodeRequest for injection. Each get reads the dispatchers, network client,
 * reporter and code request factory from their providers. It passes them in that order to a new
 * request, so every call produces a separate request. Sharing of the parts depends only on the
 * injected providers.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;

import javax.inject.Provider;

public final class GetPush2faCodeRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineDispatchers;
    public final Provider<OkHttpRequestUseCase> networkClient;
    public final Provider<GetPush2faCodeRequest.GetCodeRequestFactory> requestFactoryProvider;
    public final Provider<NetworkResultReporter> reporter;

    /**
     * The reporter precedes the factory here and in the request constructor, though the fields are
     * declared in a different order.
     */
    public GetPush2faCodeRequestProvider(Provider<CoroutineComponent> coroutineDispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<NetworkResultReporter> reporter, Provider<GetPush2faCodeRequest.GetCodeRequestFactory> requestFactoryProvider) {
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
        // The factory is read last. No value is kept after get returns.
        GetPush2faCodeRequest.GetCodeRequestFactory requestFactory = this.requestFactoryProvider.get();
        return new GetPush2faCodeRequest(coroutineDispatchers, networkClient, reporter, requestFactory);
    }
}
