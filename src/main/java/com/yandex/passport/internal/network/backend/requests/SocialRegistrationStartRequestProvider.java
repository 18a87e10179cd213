/*
 * Builds a new SocialRegistrationStartRequest on every get() call from a coroutine component, an
 * OkHttp request use case, a network result reporter, a result transformer and a request factory.
 * The transformer is created in get(); the other four parts come from injected providers and are
 * fetched in constructor order. Because Provider is raw, get() returns Object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class SocialRegistrationStartRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<SocialRegistrationStartRequest.RequestFactory> factoryProvider;

    public SocialRegistrationStartRequestProvider(Provider<CoroutineComponent> provider, Provider<OkHttpRequestUseCase> provider2, Provider<NetworkResultReporter> provider3, Provider<SocialRegistrationStartRequest.RequestFactory> provider4) {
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
        // Created directly, so each request instance gets its own transformer rather than a shared
        // one.
        SocialRegistrationStartRequest.ResultTransformer resultTransformer = new SocialRegistrationStartRequest.ResultTransformer();
        SocialRegistrationStartRequest.RequestFactory requestFactory = this.factoryProvider.get();
        // Parameters go by position: transformer fourth, factory last; keep this call in step with
        // the constructor's order.
        return new SocialRegistrationStartRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, resultTransformer, requestFactory);
    }
}
