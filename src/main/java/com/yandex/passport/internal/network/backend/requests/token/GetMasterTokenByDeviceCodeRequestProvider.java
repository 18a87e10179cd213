/*
 * Assembles a GetMasterTokenByDeviceCodeRequest on each get() call. It fetches the coroutine
 * component, HTTP use case, reporter and request factory from injected providers. It constructs
 * fresh response and result transformers itself, then passes all six pieces to the request
 * constructor.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetMasterTokenByDeviceCodeRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider;

    /**
     * Raw Provider parameters go into typed fields unchecked. A provider that returns the wrong
     * type fails with ClassCastException inside get(), not here.
     */
    public GetMasterTokenByDeviceCodeRequestProvider(Provider coroutineProvider, Provider networkProvider, Provider reporterProvider, Provider requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public final Object get() {
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        GetMasterTokenByDeviceCodeRequest.RequestFactory requestFactory = this.requestFactoryProvider.get();

        // Because new transformer instances are created per call, no transformer instance is
        // shared between requests.
        return new GetMasterTokenByDeviceCodeRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, new GetMasterTokenByDeviceCodeRequest.ResponseTransformer(), new GetMasterTokenByDeviceCodeRequest.ResultTransformer(), requestFactory);
    }
}
