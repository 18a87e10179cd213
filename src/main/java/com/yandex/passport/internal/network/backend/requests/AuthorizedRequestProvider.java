/*
 * Assembles a new GetQrLinkRequest on each get() call from a coroutine component, an OkHttp
 * request use case, a network result reporter and a request factory, each obtained from its own
 * injected provider. Unlike the sibling providers that also build a transformer, this one passes
 * only these four parts to the constructor. The raw Provider type means get() returns Object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class AuthorizedRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<GetQrLinkRequest.RequestFactory> factoryProvider;

    public AuthorizedRequestProvider(Provider<CoroutineComponent> provider, Provider<OkHttpRequestUseCase> provider2, Provider<NetworkResultReporter> provider3, Provider<GetQrLinkRequest.RequestFactory> provider4) {
        this.coroutineProvider = provider;
        this.networkProvider = provider2;
        this.reporterProvider = provider3;
        this.factoryProvider = provider4;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched in the same order the constructor takes them, so the final call
        // can pass them straight through by position.
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        GetQrLinkRequest.RequestFactory requestFactory = this.factoryProvider.get();
        // A new request object is returned per call; holding on to one instance is up to the
        // caller.
        return new GetQrLinkRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, requestFactory);
    }
}
