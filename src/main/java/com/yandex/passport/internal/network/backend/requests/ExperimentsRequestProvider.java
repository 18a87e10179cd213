/*
 * Builds a new ExperimentsRequest on each get() call from a coroutine component, an OkHttp request
 * use case, a network result reporter and a request factory, each drawn from an injected provider.
 * The response parser is not injected: get() creates an ExperimentsResponseParser itself and hands
 * it to the request as its response transformer. Because Provider is raw, get() returns Object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class ExperimentsRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<ExperimentsRequest.RequestFactory> factoryProvider;

    public ExperimentsRequestProvider(Provider<CoroutineComponent> provider, Provider<OkHttpRequestUseCase> provider2, Provider<NetworkResultReporter> provider3, Provider<ExperimentsRequest.RequestFactory> provider4) {
        this.coroutineProvider = provider;
        this.networkProvider = provider2;
        this.reporterProvider = provider3;
        this.factoryProvider = provider4;
    }

    @Override
    public final Object get() {
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        // A fresh parser per request instance; it fills the constructor's transformer slot,
        // between the reporter and the factory.
        ExperimentsRequest.ExperimentsResponseParser responseTransformer = new ExperimentsRequest.ExperimentsResponseParser();
        ExperimentsRequest.RequestFactory requestFactory = this.factoryProvider.get();
        // Parameters go by position, so any change to the ExperimentsRequest constructor order
        // must be matched here.
        return new ExperimentsRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, responseTransformer, requestFactory);
    }
}
