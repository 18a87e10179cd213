/*
 * Builds a new DisablePhonishRequest on each get() call from a coroutine component, an OkHttp
 * request use case, a network result reporter and a request factory. The factory comes from a
 * concrete HeaderedRequestFactoryProvider, so its Object result is cast. No transformer is passed,
 * so the constructor takes four arguments. Because Provider is raw, get() returns Object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class HeaderedRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    /**
     * Holds the concrete factory provider, whose get() always builds a
     * DisablePhonishRequest.RequestFactory, despite the field's name.
     */
    public final HeaderedRequestFactoryProvider bodyProvider;

    public HeaderedRequestProvider(Provider<CoroutineComponent> coroutineProvider, Provider<OkHttpRequestUseCase> provider, Provider<NetworkResultReporter> provider2, HeaderedRequestFactoryProvider headeredRequestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = provider;
        this.reporterProvider = provider2;
        this.bodyProvider = headeredRequestFactoryProvider;
    }

    @Override
    public final Object get() {
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        // The cast holds only while HeaderedRequestFactoryProvider returns
        // DisablePhonishRequest.RequestFactory; any other return type would raise
        // ClassCastException here.
        DisablePhonishRequest.RequestFactory requestFactory = (DisablePhonishRequest.RequestFactory) this.bodyProvider.get();
        return new DisablePhonishRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, requestFactory);
    }
}
