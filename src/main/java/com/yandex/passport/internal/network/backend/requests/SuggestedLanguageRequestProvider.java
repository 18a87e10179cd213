/*
 * Assembles a new SuggestedLanguageRequest on each get() call from a coroutine component, an
 * OkHttp request use case, a network result reporter and a request factory, each fetched from its
 * own injected provider. No transformer is created or passed, so the constructor receives exactly
 * these four parts. Since Provider is raw, get() returns Object and callers cast to
 * SuggestedLanguageRequest.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class SuggestedLanguageRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<SuggestedLanguageRequest.RequestFactory> factoryProvider;

    public SuggestedLanguageRequestProvider(Provider<CoroutineComponent> provider, Provider<OkHttpRequestUseCase> provider2, Provider<NetworkResultReporter> provider3, Provider<SuggestedLanguageRequest.RequestFactory> provider4) {
        this.coroutineProvider = provider;
        this.networkProvider = provider2;
        this.reporterProvider = provider3;
        this.factoryProvider = provider4;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched in constructor order and passed straight through by position.
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        SuggestedLanguageRequest.RequestFactory requestFactory = this.factoryProvider.get();
        // A fresh request per call; reusing one instance is left to the caller.
        return new SuggestedLanguageRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, requestFactory);
    }
}
