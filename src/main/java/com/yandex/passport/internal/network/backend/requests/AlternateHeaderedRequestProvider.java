/*
 * Assembles a new SmsCodeSendingRequest on every get() call from a coroutine component, an OkHttp
 * request use case, a network result reporter and a request factory, each taken from its own
 * injected provider. The result transformer is the one part that is not injected: get() creates it
 * directly. Since Provider is used raw, get() returns Object and callers must cast to
 * SmsCodeSendingRequest.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class AlternateHeaderedRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<SmsCodeSendingRequest.RequestFactory> factoryProvider;

    public AlternateHeaderedRequestProvider(Provider<CoroutineComponent> coroutineProvider, Provider<OkHttpRequestUseCase> provider, Provider<NetworkResultReporter> provider2, Provider<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = provider;
        this.reporterProvider = provider2;
        this.factoryProvider = requestFactoryProvider;
    }

    @Override
    public final Object get() {
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        // Created here rather than requested from a provider, so every request instance receives
        // its own transformer.
        SmsCodeSendingRequest.ResultTransformer resultTransformer = new SmsCodeSendingRequest.ResultTransformer();
        SmsCodeSendingRequest.RequestFactory requestFactory = this.factoryProvider.get();
        // Arguments are passed by position, with the transformer fourth and the factory last; a
        // change to the constructor's parameter order has to be mirrored here.
        return new SmsCodeSendingRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, resultTransformer, requestFactory);
    }
}
