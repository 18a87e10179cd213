/*
 * Assembles a new SmsCodeVerificationRequest on each get() call from a coroutine component, an
 * OkHttp request use case, a network result reporter, a result transformer and a request factory.
 * All but the transformer come from injected providers; the transformer is created in get(). The
 * raw Provider type means get() returns Object, so callers cast to SmsCodeVerificationRequest.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class SmsCodeVerificationRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<SmsCodeVerificationRequest.RequestFactory> factoryProvider;

    public SmsCodeVerificationRequestProvider(Provider<CoroutineComponent> provider, Provider<OkHttpRequestUseCase> provider2, Provider<NetworkResultReporter> provider3, Provider<SmsCodeVerificationRequest.RequestFactory> provider4) {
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
        // Made here rather than injected, so every request instance owns a separate transformer.
        SmsCodeVerificationRequest.ResultTransformer resultTransformer = new SmsCodeVerificationRequest.ResultTransformer();
        SmsCodeVerificationRequest.RequestFactory requestFactory = this.factoryProvider.get();
        // Arguments are positional, with the transformer fourth and the factory last; a reordered
        // constructor has to be mirrored here.
        return new SmsCodeVerificationRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, resultTransformer, requestFactory);
    }
}
